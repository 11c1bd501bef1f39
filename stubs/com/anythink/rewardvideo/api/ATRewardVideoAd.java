package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn SDK's reward video (the SDK is not on this machine): it loads through
 * ATStandIn; showing puts a plain view over the activity and reports play start, play end and the
 * reward; a tap on it is a click, its close control a close.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATStandIn.request(placementId, new ATStandIn.Result() {
            @Override
            public void loaded() {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (!ATStandIn.cover(activity, placementId, v -> listener.onRewardedVideoAdPlayClicked(info),
                () -> listener.onRewardedVideoAdClosed(info))) {
            listener.onRewardedVideoAdPlayFailed(ATStandIn.finishingError(), info);
            return;
        }
        ready = false;
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
    }
}
