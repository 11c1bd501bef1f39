package cn.yhh.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the application context and a small key-value store. Values live in SharedPreferences,
 * so they last across launches; init must run before any other call.
 */
public class CommonUtil {
    private static final String PREFS_NAME = "yhh_sys";
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key that was never stored.
     */
    public static String getSysMap(String key) {
        return getPreferences().getString(key, "");
    }

    public static void addSysMap(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getSysBoolMap(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void addSysBoolMap(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
