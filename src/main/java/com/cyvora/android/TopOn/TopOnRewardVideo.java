/*
 * Wraps the SDK's ATRewardVideoAd: a load builds a new ad object with one listener that maps SDK
 * events to the base class calls for load result, click, reward, play failure and close. Loading
 * with autoShow set shows the video as soon as it arrives. Otherwise showRewardVideo shows it, or
 * reloads when it is not ready. A play failure or a close ends in remove, which drops the ad
 * object.
 */
package com.cyvora.android.TopOn;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cyvora.android.Base.BaseRewardVideo;

public class TopOnRewardVideo extends BaseRewardVideo {

    /**
     * Nulled by remove, so showRewardVideo needs a prior load.
     */
    public ATRewardVideoAd mRewardVideoAd;

    @Override
    public void loadRewardVideo() {
        super.loadRewardVideo();
        // Each load replaces the earlier ad and its listener.
        mRewardVideoAd = new ATRewardVideoAd(activity, slotId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i("TopOn","onRewardedVideoAdLoaded：加载成功----"+slotId);
                loadSuccess();
                if(autoShow)
                    showRewardVideo();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.i("TopOn","onRewardedVideoAdFailed error:" + adError.getCode() + adError.getDesc()+slotId);
                errorCode = adError.getCode();
                errorMsg = adError.getDesc();
                loadError();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onRewardedVideoAdPlayStart:\n" + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onRewardedVideoAdPlayEnd:\n" + atAdInfo.toString());
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.i("TopOn", "onRewardedVideoAdPlayFailed error:" + adError.printStackTrace());
                errorCode = adError.getCode();
                errorMsg = adError.getDesc();
                // A failed playback becomes a show error, which removes the ad.
                showError();
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Closing goes through closeVideo, which ends in remove.
                closeVideo();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onRewardedVideoAdPlayClicked:\n" + atAdInfo.toString());
                clickVideo();
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onReward:下发激励\n" + atAdInfo.toString());
                // The reward is passed on as soon as the SDK grants it, whether or not the video
                // is closed yet.
                rewardIssue();
            }
        });
        mRewardVideoAd.load();

    }

    @Override
    public void showRewardVideo() {
        super.showRewardVideo();
        // An ad that is not ready triggers a new load, and it plays only if autoShow is set.
        if(!mRewardVideoAd.isAdReady()) {
            loadRewardVideo();
            return;
        }
        mRewardVideoAd.show(activity);
    }
    @Override
    public void remove() {
        super.remove();
        mRewardVideoAd = null;
    }


    @Override
    public void showError() {
        super.showError();
        remove();
    }

    @Override
    public void closeVideo() {
        super.closeVideo();
        remove();
    }
}
