/*
 * Turns the SIM state from the system telephony service into a short Chinese word. The service is
 * looked up once in the constructor and read again on each call, so the result reflects the
 * current state.
 */
package com.cyvora.android.Tools;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfoUtils {
    private TelephonyManager telephonyManager;

    public PhoneInfoUtils(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * "良好" when the SIM is ready; every other state gives its own short word.
     */
    public String getreadSIMCard() {
        // Any state not listed here, such as SIM_STATE_NOT_READY or SIM_STATE_UNKNOWN, falls to
        // the default "未知".
        switch (telephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_READY:
                return "良好";
            case TelephonyManager.SIM_STATE_ABSENT:
                return "无卡";
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                return "需要PIN解锁";
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                return "需要PUK解锁";
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                return "需要网络PIN解锁";
            default:
                return "未知";
        }
    }
}
