package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn SDK's interstitial (the SDK is not on this machine): it loads through
 * ATStandIn and shows as a plain view over the activity, reporting show, video start and, right
 * after, video end (as the reward-video stand-in reports play end); a tap on it is a click, its
 * close control a close.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATStandIn.request(placementId, new ATStandIn.Result() {
            @Override
            public void loaded() {
                ready = true;
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!ATStandIn.cover(activity, placementId, v -> listener.onInterstitialAdClicked(info),
                () -> listener.onInterstitialAdClose(info))) {
            listener.onInterstitialAdVideoError(ATStandIn.finishingError());
            return;
        }
        ready = false;
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
    }
}
