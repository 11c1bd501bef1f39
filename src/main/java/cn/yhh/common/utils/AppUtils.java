package cn.yhh.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtils {

    /**
     * The channel id: the application meta-data UPID from the manifest, or "" when it is absent.
     */
    public static String getUpid(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UPID") != null) {
                return String.valueOf(info.metaData.get("UPID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppUtils", "getUpid", e);
        }
        return "";
    }
}
