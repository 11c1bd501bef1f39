package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for Umeng analytics (not on this machine; no data leaves it): logs and keeps the page
 * collection mode.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
        Log.i("MobclickAgent", "setPageCollectionMode " + mode);
    }
}
