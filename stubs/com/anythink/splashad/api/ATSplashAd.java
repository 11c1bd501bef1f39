package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the TopOn SDK's splash ad (the SDK is not on this machine): it loads through
 * ATStandIn and shows as a plain view in the container it is given, reporting the show; a tap on
 * it is a click, and its close control reports the dismiss, leaving the view for the app to take
 * away. Showing into a finishing activity reports no ad.
 */
public class ATSplashAd {
    private static final String TAG = "ATSplashAd";

    private final String placementId;
    private final ATSplashAdListener listener;
    private final int fetchAdTimeout;
    private Map<String, Object> localExtra;
    private boolean ready;

    /** The splash view; its class sits in this package, whose name the app looks for. */
    public static class SplashView extends FrameLayout {
        public SplashView(Context context) {
            super(context);
        }
    }

    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener,
                      int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + placementId + " timeout " + fetchAdTimeout + " extra " + localExtra);
        ATStandIn.request(placementId, new ATStandIn.Result() {
            @Override
            public void loaded() {
                ready = true;
                listener.onAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onNoAdError(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (activity.isFinishing()) {
            listener.onNoAdError(ATStandIn.finishingError());
            return;
        }
        final ATAdInfo info = new ATAdInfo(placementId);
        ready = false;
        container.addView(ATStandIn.adView(new SplashView(activity), placementId,
                v -> listener.onAdClick(info), v -> listener.onAdDismiss(info)),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(info);
    }

    /** The stand-in keeps no default splash configuration, so there is nothing to check. */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Object defaultConfig) {
        Log.i(TAG, "checkSplashDefaultConfigList " + placementId);
    }
}
