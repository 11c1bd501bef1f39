package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TopOn ad SDK, which is not on this machine: no ad network is reached. init
 * records the app id and key; the stand-in ads load only after it has run.
 */
public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug;
    private static String appId;
    private static String appKey;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey + " networkLogDebug=" + networkLogDebug);
    }

    static boolean isInitialized() {
        return appId != null;
    }
}
