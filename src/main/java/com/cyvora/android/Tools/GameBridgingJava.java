/*
 * Collects static helpers the game calls into Java: Umeng analytics start-up, channel and device
 * identifiers, a SIM state check, splash-ad weight configuration, weighted random choice, a tablet
 * check and WeChat login. Device identifiers fall back in order: OAID first, then IMEI, then
 * ANDROID_ID. SetSplashConfigure parses id and weight pairs into parallel weight and id lists, the
 * same two-list shape RandomObjectByWeight takes, and saves them through CommonUtil.addSysMap.
 * WeChat login shares static state: registerWxApp sets api and registers receiver, and loginWX
 * reports an error to the game's JavaScript when api is unset or WeChat is missing.
 */
package com.cyvora.android.Tools;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.yhh.common.utils.AppUtils;
import cn.yhh.common.utils.CommonUtil;

import com.cocos.game.GApplication;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.gson.Gson;
import com.cyvora.android.Activity.MainActivity;
import com.cyvora.android.Config.Configure;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameBridgingJava
{


    public static void SendMessageJavaToGame(String className,String methodName,String parame)
    {
        // Only writes the class name, method name and parameter to the log; nothing is forwarded
        // to the game from this method.
        Log.i("TopOn","SendMessageJavaToGame-----className---"+className+"-----methodName----"+methodName+"-----parame----"+parame);
    }

    public static void initUMSDK(String channel)
    {
        // Unlike SDKInitialize.initUmeng, which takes its channel from AppUtils.getUpid, the
        // channel here comes from the caller; the push secret is whatever Configure.UM_PushSecret
        // holds, null unless reassigned.
        UMConfigure.init(MainActivity.activity, Configure.UM_AppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, Configure.UM_PushSecret);
        //页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    public static String GetPackageChannel()
    {
        return AppUtils.getUpid(MainActivity.activity);
    }
    public static String GetOAID()
    {
        String OAID = "";
        // Returns an empty string whenever GApplication reports OAID as unsupported.
        if (GApplication.getSupportOaid()) {
            OAID = GApplication.getOaid();
        } else {
            OAID = "";
        }
        Log.d("GameBridgingJava", "OAID : " + OAID);
        return OAID;
    }
    //获取手机设备IMEI
    public static String GetIMEI() {
        String IMEI = "";
        try {
            TelephonyManager tm = (TelephonyManager) MainActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);
            int READ_PH = ContextCompat.checkSelfPermission(MainActivity.activity, Manifest.permission.READ_PHONE_STATE);
            // IMEI stays empty without the READ_PHONE_STATE permission, and any exception is
            // swallowed, so callers have to treat an empty result as unknown.
            if (PackageManager.PERMISSION_GRANTED == READ_PH) {
                IMEI = tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        Log.i("GameBridgingJava", "IMEI : " + IMEI);
        return IMEI;
    }
    public static String GetIDFA() {
        Log.d("GameBridgingJava", "MyApplication.isSupportOaid : " + GApplication.getSupportOaid());
        String ImeiOrAndroidIdOrOaid = "";
        if (GApplication.getSupportOaid()) {
            ImeiOrAndroidIdOrOaid = GApplication.getOaid();
        } else {
            try {
                ImeiOrAndroidIdOrOaid = GetIMEI();
                if (ImeiOrAndroidIdOrOaid.isEmpty()) {
                    // Throwing on an empty IMEI sends that case into the same catch as real
                    // failures, so both fall back to ANDROID_ID.
                    throw new IllegalStateException("no IMEI");
                }
                Log.d("GameBridgingJava", "IMEI : " + ImeiOrAndroidIdOrOaid);
            } catch (Exception e) {
                ImeiOrAndroidIdOrOaid = Settings.Secure.getString(MainActivity.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.d("GameBridgingJava", "AndroidId : " + ImeiOrAndroidIdOrOaid);
            }
            Log.d("GameBridgingJava", "IDFA : " + ImeiOrAndroidIdOrOaid);
        }
        return ImeiOrAndroidIdOrOaid;
    }
    //UUID唯一标识生成
    public static String GetUUID() {
        String serial = null;
        // After a fixed "35" prefix, each digit is the length of one Build field modulo 10; a
        // 12-character BOARD, for example, contributes 2, so different devices can produce the
        // same string.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        try {
            // SERIAL is read reflectively; if that fails, the literal "serial" is hashed instead,
            // and the UUID then depends only on the Build-length string.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            return new UUID(m_szDevIDShort.hashCode(), "serial".hashCode()).toString();
        }
    }


    public static boolean getPhoneSIMState()
    {
        PhoneInfoUtils phoneInfoUtils  = new PhoneInfoUtils(MainActivity.activity);
        String Card =  phoneInfoUtils.getreadSIMCard();
        Log.i("topon", "PhoneInfoUtils:---Card:----"+Card);
        // True only when the reported SIM state is exactly the text "良好"; any other value gives
        // false.
        if(Card.equals("良好"))
            return  true;
        else
        return  false;
    }

    public static void SetSplashConfigure(String json)
    {

        Log.i("topon", "SetSplashConfigure:---json:----"+json);
        try
        {
            // Expects openAD_start and openAD_hot as id,weight pairs separated by |; for example
            // "a,1|b,3" gives ids ["a","b"] and weights [1.0,3.0]. openAD_hot_interval is stored
            // as its raw text.
            JSONObject jsonObj  = new JSONObject(json);
            String Open_start = jsonObj.get("openAD_start").toString();
            String open_hot = jsonObj.get("openAD_hot").toString();
            String open_hot_interval = jsonObj.get("openAD_hot_interval").toString();
            String[] strs_start = Open_start.split("\\|");
            String[] strs_hot = open_hot.split("\\|");

            ArrayList<Double> openAD_start_Weights = new ArrayList<Double>();
            ArrayList<String> openAD_start_Ids = new ArrayList<String>();

            ArrayList<Double> openAD_hot_Weights = new ArrayList<Double>();
            ArrayList<String> openAD_hot_Ids = new ArrayList<String>();
            for (int index = 0; index < strs_start.length; index++) {
                String[] strs_start1 = strs_start[index].split(",");
                // Each pair needs a comma followed by a numeric weight; only JSONException is
                // caught, so a missing comma or a non-numeric weight throws out of this method.
                openAD_start_Weights.add(Double.valueOf(strs_start1[1]));
                openAD_start_Ids.add(strs_start1[0]);
            }
            for (int index = 0; index < strs_hot.length; index++) {
                String[] strs_hot1 = strs_hot[index].split(",");
                openAD_hot_Weights.add(Double.valueOf(strs_hot1[1]));
                openAD_hot_Ids.add(strs_hot1[0]);
            }

            Gson gson = new Gson();

            String openAD_start_Weights_json = gson.toJson(openAD_start_Weights);
            String openAD_start_Ids_json = gson.toJson(openAD_start_Ids);

            String  openAD_hot_Weights_json = gson.toJson(openAD_hot_Weights);
            String  openAD_hot_Ids_json = gson.toJson(openAD_hot_Ids);

            // Weights and ids are saved as separate Gson JSON arrays, such as [1.0,3.0] and
            // ["a","b"], and their positions must stay aligned.
            CommonUtil.addSysMap("openAD_start_Weights",openAD_start_Weights_json);
            CommonUtil.addSysMap("openAD_start_Ids",openAD_start_Ids_json);

            CommonUtil.addSysMap("openAD_hot_Weights",openAD_hot_Weights_json);
            CommonUtil.addSysMap("openAD_hot_Ids",openAD_hot_Ids_json);

            CommonUtil.addSysMap("openAD_hot_interval",open_hot_interval);
            Log.i("GameBridgingJava","SetSplashConfigure : json"+
                    json+"------openAD_start:"+openAD_start_Weights+
                    "------openAD_start:"+openAD_start_Ids+
                    "------openAD_hot:"+openAD_hot_Weights+
                    "------openAD_hot:"+openAD_hot_Ids);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //按权重随机选取orglist中的元素
    public static String RandomObjectByWeight(ArrayList<Double> weight,ArrayList<String> orglist)
    {
        //总权重值
        double sum = 0;
        // Needs at least one weight, because weight.get(0) is read below, and orglist must be at
        // least as long as weight.
        for (int index = 0; index < weight.size(); index++)
        {
            sum += weight.get(index);
        }
        //获取随机值
        Random random = new Random();
        // value lies in [0, sum); with weights [1,3] the sum is 4, so a value of 0.8 falls in
        // [0,1) and picks index 0, while 2.5 falls in [1,4) and picks index 1.
        double value = random.nextDouble() * sum;
        //积加权重值
        double min = 0;
        double max = weight.get(0);
        for (int index = 0; index < weight.size(); index++)
        {
            Log.i("GameBridgingJava", "RandomObjectByWeight--min-"+min + "max:"+max+"value---"+value+"sum---"+sum);

            // Intervals are half-open and built cumulatively, so an entry with zero weight gets an
            // empty interval and is never picked here.
            if (min <= value && value < max)
            {
                return orglist.get(index);
            }
            if (index+1 < weight.size())
            {
                min = max;
                double w = weight.get(index + 1);
                max = max + w;
            }
        }
        // Reached when no interval matches; for example, all-zero weights give sum 0 and value 0,
        // and every [0,0) is empty.
        return orglist.get(0);
    }
    //验证是否是平板设备
    public static boolean isTabletDevice()
    {
        Configuration conf = MainActivity.activity.getResources().getConfiguration();
        // Size bits at or above SCREENLAYOUT_SIZE_LARGE count as a tablet, so both large and
        // xlarge screens return true.
        return (conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Re-registers the app id when the refresh broadcast arrives; it uses the static api, which
     * registerWxApp sets before it registers this receiver.
     */
    static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            api.registerApp(Configure.WX_AppID);
        }
    };
    static IWXAPI api;
    public static void loginWX() {
        Log.d("Unity", "loginWX: 微信登录");
        // The error path covers both cases: registerWxApp never having run and WeChat not being
        // installed.
        if (api != null && api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "We_did_it";
            api.sendReq(req);
        } else {
            CocosJavascriptJavaBridge.evalString("SdkUtil.loginWXError(1002)");
        }
    }
    public static void registerWxApp(Context context) {
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), Configure.WX_AppID, true);
        api.registerApp(Configure.WX_AppID);
        // 微信刷新时重新注册
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }



}
