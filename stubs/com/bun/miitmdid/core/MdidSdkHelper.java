package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA device-id SDK (not on this machine): it answers "supported" with the OAID
 * that a caller set through setOaid, else "unsupported" and "".
 */
public class MdidSdkHelper {
    private static String oaid = "";

    public static void setOaid(String value) {
        oaid = value == null ? "" : value;
    }

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(!oaid.isEmpty(), oaid);
    }
}
