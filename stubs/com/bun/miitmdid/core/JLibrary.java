package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MSA device-id SDK's loader (the SDK is not on this machine): there is no
 * native library to load, so it only logs.
 */
public class JLibrary {
    public static void InitEntry(Context context) {
        Log.i("JLibrary", "InitEntry " + context.getPackageName());
    }
}
