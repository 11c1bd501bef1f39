package com.cocos.game;

import static com.cyvora.shootplane.AppStartTest.idle;
import static com.cyvora.shootplane.AppStartTest.splash;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.net.Uri;
import android.os.Process;
import android.support.v4.content.FileProvider;

import cn.yhh.common.utils.CommonUtil;
import cn.yhh.common.utils.ForegroundCallbacks;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.cyvora.android.Activity.MainActivity;
import com.cyvora.android.Config.Configure;
import com.cyvora.android.Tools.GameBridgingJava;
import com.cyvora.shootplane.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class GApplicationTest {
    private static final String CONF =
            "{openAD_start:'c-1,1|c-2,1',openAD_hot:'h-1,0|h-2,1',openAD_hot_interval:60}";
    private final GApplication app = (GApplication) RuntimeEnvironment.getApplication();
    private final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ActivityController<MainActivity> c;

    /** Backgrounds the app (checking the stored time), moves that time secondsAway back, and comes back. */
    private String comeBack(int secondsAway) throws Exception {
        if (c == null) {
            c = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
        }
        c.pause().stop();
        long left = fmt.parse(CommonUtil.getSysMap("beginDate")).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - left) < 2000);
        CommonUtil.addSysMap("beginDate", fmt.format(new Date(left - secondsAway * 1000L)));
        c.restart().resume();
        idle();
        return splash(c.get());
    }

    /** Puts files/update/x/a.js (and a stored versionCode), starts MainActivity; is update/ still there? */
    private boolean updateSurvives(String storedVersion) throws IOException {
        File f = new File(app.getFilesDir(), "update/x/a.js");
        f.getParentFile().mkdirs();
        f.createNewFile();
        if (storedVersion != null) new SQLLiteRunner(app).add("versionCode", storedVersion);
        Robolectric.buildActivity(MainActivity.class).setup();
        return new File(app.getFilesDir(), "update").exists();
    }

    /** The main-process start runs Umeng pre-init, the OAID request, TopOn init, WeChat register. */
    @Test
    public void mainProcessStartSetsUpTheSdks() {
        assertSame(app, GApplication.application);
        assertTrue(UMConfigure.preInitialized);
        assertEquals(Configure.UM_AppKey, UMConfigure.appKey);
        assertEquals("official", UMConfigure.channel);
        assertEquals(1, ShadowLog.getLogsForTag("MiitHelper").size());
        assertEquals("init appId=YOUR_TOPON_APP_ID appKey=YOUR_TOPON_APP_KEY networkLogDebug=false",
                ShadowLog.getLogsForTag("ATSDK").get(0).msg);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.getIntentFilter()
                .hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }

    /** In another process onCreate sets application and stops before any set-up. */
    @Test
    public void otherProcessStopsAfterSettingApplication() {
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(
                new RunningAppProcessInfo("com.cyvora.shootplane:push", Process.myPid(), null)));
        ForegroundCallbacks callbacks = ForegroundCallbacks.get();
        GApplication.application = null;
        GApplication.firstTime = null;
        UMConfigure.preInitialized = false;
        app.onCreate();
        assertSame(app, GApplication.application);
        assertFalse(UMConfigure.preInitialized);
        assertNull(GApplication.firstTime);
        assertSame(callbacks, ForegroundCallbacks.get());
    }

    /** Back after openAD_hot_interval seconds in the background, a splash from the hot ids shows. */
    @Test
    public void hotStartAfterTheIntervalShowsHotSplash() throws Exception {
        GameBridgingJava.SetSplashConfigure(CONF);
        assertEquals("AD h-2", comeBack(60));
    }

    /** A hot start with no interval stored only logs, without failing; one sooner than the interval shows no splash. */
    @Test
    public void hotStartUnconfiguredOrTooSoonShowsNoSplash() throws Exception {
        assertEquals("AD YOUR_TOPON_PLACEMENT_ID", comeBack(3600));
        assertTrue(ShadowLog.getLogsForTag("ForegroundCallbacks").isEmpty());
        GameBridgingJava.SetSplashConfigure(CONF);
        assertEquals("AD YOUR_TOPON_PLACEMENT_ID", comeBack(30));
    }

    /** firstTime is true on the first launch only. */
    @Test
    public void firstTimeOnFirstLaunchOnly() {
        assertTrue(GApplication.firstTime);
        app.onCreate();
        assertFalse(GApplication.firstTime);
    }

    /** The OAID from the MSA SDK lands in getOaid/getSupportOaid; none gives unsupported and "". */
    @Test
    public void oaidFromMsaLandsInTheApp() {
        MdidSdkHelper.setOaid("oaid-5");
        app.onCreate();
        assertEquals("oaid-5", GApplication.getOaid());
        assertTrue(GApplication.getSupportOaid());
        MdidSdkHelper.setOaid(null);
        app.onCreate();
        assertEquals("", GApplication.getOaid());
        assertFalse(GApplication.getSupportOaid());
    }

    /** A first run clears files/update and stores versionCode 201; getIsNewner is true once. */
    @Test
    public void firstRunClearsUpdateFiles() throws IOException {
        assertFalse(updateSurvives(null));
        assertEquals("201", new SQLLiteRunner(app).get("versionCode"));
        assertNotNull(MainActivity.activity.findViewById(R.id.fl_container));
        assertTrue(OutDateFileCleanHelper.getIsNewner(app));
        assertFalse(OutDateFileCleanHelper.getIsNewner(app));
    }

    /** The same stored versionCode keeps files/update, another one clears it. */
    @Test
    public void updateFilesKeptForSameVersionOnly() throws IOException {
        assertTrue(updateSurvives("201"));
        assertFalse(updateSurvives("200"));
        assertEquals("201", new SQLLiteRunner(app).get("versionCode"));
    }

    /** A file under files/ is shared by a QireFileProvider content URI and read back. */
    @Test
    public void fileProviderSharesAFile() throws IOException {
        File f = new File(app.getFilesDir(), "share/a.txt");
        f.getParentFile().mkdirs();
        try (Writer w = new FileWriter(f)) {
            w.write("qire");
        }
        Uri uri = FileProvider.getUriForFile(app, "com.cyvora.shootplane.fileprovider", f);
        assertEquals("content://com.cyvora.shootplane.fileprovider/files/share/a.txt", uri.toString());
        try (Scanner in = new Scanner(app.getContentResolver().openInputStream(uri))) {
            assertEquals("qire", in.nextLine());
        }
    }
}
