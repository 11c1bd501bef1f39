package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the TopOn SDK's native loader (the SDK is not on this machine): a request loads
 * through ATStandIn, and getNativeAd hands the loaded ad out once. The size hints are only kept:
 * the app's renderer sizes the view.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        ATStandIn.request(placementId, new ATStandIn.Result() {
            @Override
            public void loaded() {
                ready = true;
                listener.onNativeAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onNativeAdLoadFail(error);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public NativeAd getNativeAd() {
        if (!ready) {
            return null;
        }
        ready = false;
        return new NativeAd(placementId);
    }
}
