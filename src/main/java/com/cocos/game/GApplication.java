/*
 * Sets up the app process. It runs the JLibrary entry and, in the main process only, initialises
 * the shared utilities and the SDK initialisers, records whether this is the first launch, and
 * requests the OAID asynchronously into static fields. A foreground/background listener ties
 * splash ads to app switches. Going to the background stores the time as "beginDate". Coming to
 * the foreground computes the seconds since then, shows a splash ad on the first foreground event
 * (cold start), and afterwards shows one only when the gap reaches the stored hot interval.
 * Placement IDs and weights are read as JSON strings from CommonUtil's stored map.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import cn.yhh.common.utils.CommonUtil;
import cn.yhh.common.utils.ForegroundCallbacks;
import cn.yhh.common.utils.ProcessUtil;

import com.bun.miitmdid.core.JLibrary;
import com.google.gson.Gson;
import com.cyvora.android.Config.Configure;
import com.cyvora.android.Config.SDKInitialize;
import com.cyvora.android.Tools.AdsBridgingJava;
import com.cyvora.android.Tools.GameBridgingJava;
import com.cyvora.android.Tools.MiitHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GApplication extends Application {
    /**
     * Set to this instance at the start of onCreate, before the process check, so it is non-null
     * in every process once onCreate has run.
     */
    public static Application application;

    /**
     * Written only by the onIdsAvaliad callback; until it fires, getSupportOaid returns false and
     * getOaid returns an empty string.
     */
    private static boolean isSupportOaid = false;
    private static String mOaid = "";
    /**
     * True only on the launch that first finds KEY_FIRST_TIME_0 unset; it stays false in secondary
     * processes, where onCreate returns before setting it.
     */
    public static Boolean firstTime = false;

    /**
     * Delegates to the ForegroundCallbacks instance that onCreate initialises in the main process.
     */
    public static boolean getIsFromBackground() {
        return ForegroundCallbacks.get().getIsFromBackground();
    }

    public int count = 0;
    /**
     * True until the first foreground event, which is handled as a cold start; each later
     * foreground event goes through the hot-start interval check instead.
     */
    public boolean isReboot = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Runs with the base context before onCreate; a failure is printed and startup
            // continues.
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //初始化全局application
        application = this;
        Log.d("gameapp", "========================================启动");
        //判断进程是否正确
        String processName = ProcessUtil.getCurrentProcessName(this);
        // Secondary processes stop here, so they get no SDK setup, no first-launch flag and no
        // foreground listener.
        if (!processName.equals(this.getApplicationInfo().packageName)) {
            return;
        }
        //初始化工具类传入context
        CommonUtil.init(this);
        //初始化sdk
        SDKInitialize.initUmeng(this);
        // Starts the asynchronous OAID request between the SDK initialisers; the result reaches
        // isSupportOaid and mOaid later through appIdsUpdater.
        MASInitID();
        SDKInitialize.initTopOn(this);
        SDKInitialize.initWX(this);

        //按进程名设置webview数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Gives this process its own WebView data directory; Android requires this before any
            // WebView is created in the process.
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }
        //初始化首次安装，默认为true
        boolean firstTime1 = CommonUtil.getSysBoolMap("KEY_FIRST_TIME_0", true);
        if (firstTime1) {
            //还是第一次
            CommonUtil.addSysBoolMap("KEY_FIRST_TIME_0", false);
            firstTime = true;
        } else {
            firstTime = false;
        }

        //添加进程监听
        ForegroundCallbacks.init(this);
        // Registered after ForegroundCallbacks.init, so the first foreground event this listener
        // sees is treated as the cold start.
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() throws ParseException {
                //获取当前时间戳，进行差值计算
                String beginDateS = CommonUtil.getSysMap("beginDate");
                //初始化时间间隔
                long between = 0;
                // Without a stored background time, as on the first foreground event after
                // install, between stays 0.
                if (beginDateS != null && beginDateS.length() > 0) {
                    //开始日期
                    SimpleDateFormat dateFormat_B = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    //结束日期
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The current time is formatted and parsed back, so both ends share the stored
                    // string's second precision and time zone.
                    String dateS = dateFormat.format(new Date());
                    Date EndD = dateFormat.parse(dateS);
                    Date BeginD = dateFormat_B.parse(beginDateS);
                    // Example: a gap of 90061 seconds gives day 1, hour 1, minute 1 and second 1
                    // below.
                    between = (EndD.getTime() - BeginD.getTime()) / 1000;//除以1000是为了转换成秒
                    //换算为天时分秒
                    long day = between / (24 * 3600);
                    long hour = between % (24 * 3600) / 3600;
                    long minute = between % 3600 / 60;
                    long second = between % 60;
                    Log.d("gameapp:", "当前程序切换到前台 beginDate ： " + BeginD + "-----currentDate" + EndD + "between" + between + "day ：" + day + "hour ：" + hour + "minute ：" + minute + "second ：" + second);
                }

                // Cold start: a splash ad is always requested here, with no interval check.
                if (isReboot) {
                    //初始化是冷启动
                    //首次打开需要显示广告，每次都读取广告位id
                    String openAD_start_Ids = CommonUtil.getSysMap("openAD_start_Ids");
                    String openAD_start_Weights = CommonUtil.getSysMap("openAD_start_Weights");
                    ArrayList<String> rd_openAD_start_Ids = new ArrayList<>();
                    ArrayList<Double> rd_openAD_start_Weights = new ArrayList<>();
                    if (openAD_start_Ids != null && openAD_start_Ids.length() > 0) {
                        //广告位id数组
                        Gson gson = new Gson();
                        // With the raw ArrayList type, Gson turns JSON strings into String and
                        // JSON numbers into Double, matching the declared element types.
                        rd_openAD_start_Ids = gson.fromJson(openAD_start_Ids, ArrayList.class);
                        //权重数组
                        rd_openAD_start_Weights = gson.fromJson(openAD_start_Weights, ArrayList.class);
                        //根据权重和广告Id随机到一个广告Id
                        String RandomADId = GameBridgingJava.RandomObjectByWeight(rd_openAD_start_Weights, rd_openAD_start_Ids);

                        //调用展示开屏广告接口
                        AdsBridgingJava.ShowSplashAd(Integer.valueOf(Configure.TopOnTypeName), RandomADId);
                    } else {
                        // Without stored cold-start IDs a fixed placement ID is used, so a cold
                        // start still shows an ad; Configure.TopOnTypeName must parse as an
                        // integer here and above, or Integer.valueOf throws.
                        AdsBridgingJava.ShowSplashAd(Integer.valueOf(Configure.TopOnTypeName), "YOUR_TOPON_PLACEMENT_ID");
                    }
                    //更改是否是冷启动
                    isReboot = false;
                    Log.d("gameapp:", "当前程序切换到前台冷启动 openAD_start_Ids:" + openAD_start_Ids + "-------" + rd_openAD_start_Ids);

                } else {
                    //判断热启动间隔时间是否合适
                    String hot_interval = CommonUtil.getSysMap("openAD_hot_interval");
                    // An empty interval counts as 0, so any return qualifies; with "30", a between
                    // of 20 skips the ad and 45 shows it, and a between left at 0 passes only a
                    // zero interval.
                    int openAD_hot_interval = hot_interval.isEmpty() ? 0 : Integer.valueOf(hot_interval);
                    if (between >= openAD_hot_interval) {
                        String openAD_hot_Ids = CommonUtil.getSysMap("openAD_hot_Ids");
                        String openAD_hot_Weights = CommonUtil.getSysMap("openAD_hot_Weights");
                        ArrayList<String> rd_openAD_hot_Ids = new ArrayList<>();
                        ArrayList<Double> rd_openAD_hot_Weights = new ArrayList<>();
                        // Unlike the cold path there is no fallback ID: without stored hot-start
                        // IDs no ad is shown and only the log runs.
                        if (openAD_hot_Ids != null && openAD_hot_Ids.length() > 0) {
                            //广告位id数组
                            Gson gson = new Gson();
                            rd_openAD_hot_Ids = gson.fromJson(openAD_hot_Ids, ArrayList.class);
                            //权重数组
                            rd_openAD_hot_Weights = gson.fromJson(openAD_hot_Weights, ArrayList.class);
                            //根据权重和广告Id随机到一个广告Id
                            String RandomADId = GameBridgingJava.RandomObjectByWeight(rd_openAD_hot_Weights, rd_openAD_hot_Ids);

                            //调用展示开屏广告接口
                            AdsBridgingJava.ShowSplashAd(Integer.valueOf(Configure.TopOnTypeName), RandomADId);
                        }
                        Log.d("gameapp:", "当前程序切换到前台热启动 openAD_hot_Ids:" + openAD_hot_Ids + "-------" + rd_openAD_hot_Ids + "----openAD_hot_interval" + openAD_hot_interval);
                    }
                }


            }

            // Stores the switch time in the yyyy-MM-dd HH:mm:ss form that the next
            // onBecameForeground parses back as beginDate, so the two patterns must stay
            // identical.
            @Override
            public void onBecameBackground() {
                //写入当前切换到后台的时间戳
                //设置SimpleDateFormat格式
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                //获取当前Date时间
                String date = simpleDateFormat.format(new Date());
                //保存后台时间
                CommonUtil.addSysMap("beginDate", date);
                Log.d("gameapp:", "当前程序切换到后台 date ： " + date);
            }
        });


    }

    /**
     * Hands appIdsUpdater to MiitHelper and asks for the device IDs; the answer arrives later
     * through the callbacks below.
     */
    private void MASInitID() {
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());

    }

    /**
     * Field initialisers run during construction, so this is set before onCreate calls MASInitID.
     * Only onIdsAvaliad stores results; OnIdsAvalid just logs the OAID.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        //获取oaid的回调
        @Override
        public void OnIdsAvalid(String oaid) {
            Log.e("OnIdsAvalid: ", oaid);
        }
        @Override
        public void onIdsAvaliad(boolean supportOaid,String oaid) {
            isSupportOaid = supportOaid;
            mOaid = oaid;
        }
    };

    /**
     * Returns an empty string until the OAID callback has run.
     */
    public static String getOaid() {
        return mOaid;
    }

    public static boolean getSupportOaid() {
        return isSupportOaid;
    }

}
