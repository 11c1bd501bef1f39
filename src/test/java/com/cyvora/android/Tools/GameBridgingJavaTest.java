/*
 * Exercises the static Java-to-game bridge under Robolectric: message logging, Umeng setup,
 * channel and device-id lookups with their fallbacks, SIM and tablet checks, splash configuration
 * parsing, weighted random choice, and WeChat login and registration. Before each test, startApp
 * builds and resumes MainActivity and keeps a shadow of its TelephonyManager, so tests can set the
 * device id, SIM state and phone-state permission that the bridge then reads. Results are checked
 * through return values, through the stored system map via CommonUtil.getSysMap, or through the
 * log lines ShadowLog captured under the tags the bridge writes.
 */
package com.cyvora.android.Tools;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.yhh.common.utils.CommonUtil;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.cocos.game.GApplication;
import com.cyvora.android.Activity.MainActivity;
import com.cyvora.android.Config.Configure;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class GameBridgingJavaTest {
    /**
     * restartWithOaid casts this to GApplication, so these tests only run when the manifest names
     * that application class.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Values set on this shadow are what GetIMEI, GetIDFA and getPhoneSIMState return in the tests
     * below.
     */
    private ShadowTelephonyManager phone;

    @Before
    public void startApp() {
        // setup runs create, start and resume, so app startup has already happened in every test
        // body; refreshBroadcastRegistersAgain depends on that, expecting one registration before
        // its broadcast.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * Keeps only the message text of each entry with the tag, in logging order; the log is never
     * cleared here, so everything logged earlier in the test is included.
     */
    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(l -> out.add(l.msg));
        return out;
    }

    private void restartWithOaid(String oaid) {
        // The OAID is set before onCreate runs again; deviceIds shows GetOAID returning it
        // afterwards.
        MdidSdkHelper.setOaid(oaid);
        ((GApplication) app).onCreate();
    }

    /**
     * The values must come in the order of keys, and there must be at least five; each key is also
     * the failure message, so a mismatch names the field.
     */
    private static void assertSplashConfig(String... values) {
        String[] keys = {"openAD_start_Ids", "openAD_start_Weights", "openAD_hot_Ids", "openAD_hot_Weights", "openAD_hot_interval"};
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], values[i], CommonUtil.getSysMap(keys[i]));
    }

    /**
     * Each list is "id,weight" pairs joined by "|", and the interval is always 30; for example
     * "s1,1|s2,3" reads back as ids ["s1","s2"] and weights [1.0,3.0].
     */
    private static void splashConfig(String start, String hot) {
        GameBridgingJava.SetSplashConfigure("{\"openAD_start\":\"" + start + "\",\"openAD_hot\":\"" + hot + "\",\"openAD_hot_interval\":30}");
    }

    /** SendMessageJavaToGame logs class, method and parameters. */
    @Test
    public void sendMessageJavaToGameLogsIt() {
        GameBridgingJava.SendMessageJavaToGame("SDKManager", "M16", "{\"a\":1}");
        // The expected text shows the exact layout of the log line, which the ad tests split on
        // "methodName----" and "-----parame----".
        assertTrue(logs("TopOn").contains("SendMessageJavaToGame-----className---SDKManager-----methodName----M16-----parame----{\"a\":1}"));
    }

    /** initUMSDK initialises Umeng with the app key and the given channel, pages collected automatically. */
    @Test
    public void initUMSDKInitialisesUmeng() {
        // Both statics are reset first, so the asserts prove this call set them, not earlier app
        // startup.
        UMConfigure.initialized = false;
        MobclickAgent.pageMode = null;
        GameBridgingJava.initUMSDK("c17");
        assertTrue(UMConfigure.initialized);
        assertEquals(Configure.UM_AppKey, UMConfigure.appKey);
        assertEquals("c17", UMConfigure.channel);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);
    }

    /** The channel is the manifest's UPID. */
    @Test
    public void getPackageChannelReadsUpid() {
        assertEquals("official", GameBridgingJava.GetPackageChannel());
    }

    /** OAID, IMEI with READ_PHONE_STATE, IDFA = supported OAID, a stable UUID. */
    @Test
    public void deviceIds() {
        restartWithOaid("oaid-19");
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        phone.setDeviceId("imei-19");
        assertEquals("oaid-19", GameBridgingJava.GetOAID());
        assertEquals("imei-19", GameBridgingJava.GetIMEI());
        assertEquals("oaid-19", GameBridgingJava.GetIDFA());
        String uuid = GameBridgingJava.GetUUID();
        // UUID.fromString throws on a non-UUID string, so the round trip checks the format, and
        // comparing with a second call checks that the value stays the same.
        assertEquals(UUID.fromString(uuid).toString(), GameBridgingJava.GetUUID());
    }

    /** No OAID support gives "" and the IMEI as IDFA; no permission, no IMEI; an unreadable IMEI gives the Android ID. */
    @Test
    public void deviceIdFallbacks() {
        restartWithOaid("");
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        phone.setDeviceId("imei-f");
        assertEquals("", GameBridgingJava.GetOAID());
        assertEquals("imei-f", GameBridgingJava.GetIDFA());
        // Denying after GetIDFA already read the IMEI shows that GetIMEI checks the permission
        // each time it is called.
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        assertEquals("", GameBridgingJava.GetIMEI());
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // The app keeps the permission, but the telephony shadow now refuses the read, so GetIDFA
        // falls back to the ANDROID_ID set on the next line.
        phone.setReadPhoneStatePermission(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid-19");
        assertEquals("aid-19", GameBridgingJava.GetIDFA());
    }

    /** Only a ready SIM counts. */
    @Test
    public void simStateIsTrueOnlyWhenReady() {
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(GameBridgingJava.getPhoneSIMState());
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(GameBridgingJava.getPhoneSIMState());
    }

    /** The start and hot lists, of any lengths, become JSON id and weight lists, with the interval. */
    @Test
    public void setSplashConfigureStoresTheLists() {
        // The three calls vary the list lengths on each side, to check that start and hot are
        // parsed independently; integer weights come back as doubles, such as 1 becoming 1.0.
        splashConfig("s1,1|s2,3", "h1,2|h2,0");
        assertSplashConfig("[\"s1\",\"s2\"]", "[1.0,3.0]", "[\"h1\",\"h2\"]", "[2.0,0.0]", "30");
        splashConfig("s1,1|s2,3", "h1,2");
        assertSplashConfig("[\"s1\",\"s2\"]", "[1.0,3.0]", "[\"h1\"]", "[2.0]", "30");
        splashConfig("s1,1", "h1,2|h2,0");
        assertSplashConfig("[\"s1\"]", "[1.0]", "[\"h1\",\"h2\"]", "[2.0,0.0]", "30");
    }

    /** A config missing a key stores nothing. */
    @Test
    public void setSplashConfigureWithAMissingKeyStoresNothing() {
        // openAD_hot and the interval are absent, so all five keys read back empty, showing that
        // no partial write happened.
        GameBridgingJava.SetSplashConfigure("{\"openAD_start\":\"s1,1\"}");
        assertSplashConfig("", "", "", "", "");
    }

    /** Ids are drawn in proportion to their weights, fractions too; a zero weight never. */
    @Test
    public void randomObjectByWeightFollowsTheWeights() {
        Map<String, Integer> drawn = new HashMap<>();
        // With weights 1, 0 and 3 over 1000 draws, about 250 "a" and 750 "c" are expected;
        // requiring c to exceed twice a leaves room for chance.
        for (int i = 0; i < 1000; i++) {
            drawn.merge(GameBridgingJava.RandomObjectByWeight(new ArrayList<>(List.of(1.0, 0.0, 3.0)), new ArrayList<>(List.of("a", "b", "c"))), 1, Integer::sum);
        }
        assertNull(drawn.get("b"));
        assertTrue(drawn.get("a") > 0 && drawn.get("c") > 2 * drawn.get("a"));
        // Only "b" has weight here, so it must be drawn, which shows a fraction below one still
        // counts.
        assertEquals("b", GameBridgingJava.RandomObjectByWeight(new ArrayList<>(List.of(0.0, 0.5)), new ArrayList<>(List.of("a", "b"))));
    }

    /** A large screen is a tablet. */
    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsTablet() {
        assertTrue(GameBridgingJava.isTabletDevice());
    }

    /** A normal screen is not. */
    @Test
    public void normalScreenIsNoTablet() {
        assertFalse(GameBridgingJava.isTabletDevice());
    }

    /** Without WeChat, loginWX tells the script 1002. */
    @Test
    public void loginWXWithoutWeChatReports1002() {
        GameBridgingJava.loginWX();
        // Comparing against a one-item list also proves that no other script call was sent.
        assertEquals(List.of("SdkUtil.loginWXError(1002)"), logs("CocosJavascriptJavaBridge"));
    }

    /** The app registers with WeChat at start and again on WeChat's refresh broadcast. */
    @Test
    public void refreshBroadcastRegistersAgain() {
        assertEquals(1, wxRegistrations());
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // The receiver runs on the main looper, so the queue is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, wxRegistrations());
    }

    /** WeChat is absent, so each registerApp ends in the SDK's signature-check failure line. */
    private static int wxRegistrations() {
        // Counts matching lines across the whole test's log, so startup registrations are
        // included.
        return Collections.frequency(logs("MicroMsg.SDK.WXApiImplV10"), "register app failed for wechat app signature check failed");
    }
}
