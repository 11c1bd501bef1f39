/*
 * Offers three static start-up hooks, each taking a Context: Umeng pre-initialisation with the
 * configured app key and the channel from AppUtils.getUpid, TopOn initialisation with its network
 * debug logging turned off, and WeChat registration handed to GameBridgingJava.
 */
package com.cyvora.android.Config;

import android.content.Context;
import android.util.Log;

import cn.yhh.common.utils.AppUtils;

import com.anythink.core.api.ATSDK;
import com.cyvora.android.Tools.GameBridgingJava;
import com.umeng.commonsdk.UMConfigure;

public class SDKInitialize
{
    public static void initUmeng(Context context)
    {
        //友盟预初始化
        UMConfigure.preInit(context, Configure.UM_AppKey, AppUtils.getUpid(context));


    }

    public static void initTopOn(Context context)
    {
        ATSDK.setNetworkLogDebug(false);
        String sdkVersion = ATSDK.getSDKVersionName();
        Log.i("TopOn", "TopOn SDK version: " + sdkVersion);

        //Your App ID
        String app_id = "YOUR_TOPON_APP_ID";
        //Your App Key
        String app_key = "YOUR_TOPON_APP_KEY";

        ATSDK.init(context, app_id, app_key);
    }

    public static void initWX(Context context)
    {
        // registerWxApp stores the created API object in a static field that loginWX depends on,
        // so this has to run before any login attempt.
        GameBridgingJava.registerWxApp(context);
    }
}
