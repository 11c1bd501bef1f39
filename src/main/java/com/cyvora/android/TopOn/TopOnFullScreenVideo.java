/*
 * Runs a TopOn interstitial as the full-screen video for one slot. loadFullScreenVideo creates an
 * ATInterstitial for slotId and maps its callbacks onto the base class's hooks: video start is
 * reported as the show, video end as the reward, and close or playback failure as the end.
 * showFullScreenVideo plays the loaded ad over the activity.
 */
package com.cyvora.android.TopOn;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.cyvora.android.Base.BaseFullScreenVideo;

/**
 * Full-screen video. TopOn serves it through its interstitial, so the interstitial callbacks are
 * mapped onto the full-screen hooks, and both close and error drop the ad object.
 */
public class TopOnFullScreenVideo extends BaseFullScreenVideo {

    public ATInterstitial mInterstitialAd;

    @Override
    public void loadFullScreenVideo() {
        super.loadFullScreenVideo();
        // Each load makes a new interstitial object for slotId, replacing any earlier one held in
        // the field.
        mInterstitialAd = new ATInterstitial(activity, slotId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.i("TopOn", "onInterstitialAdLoaded：全屏视频加载成功----" + slotId);
                loadSuccess();
                // loadSuccess runs first, and the ad plays straight from the load only when
                // autoShow is set.
                if (autoShow)
                    showFullScreenVideo();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i("TopOn", "onInterstitialAdLoadFail 全屏视频加载失败" + "error:" + adError.getCode() + adError.getDesc() + slotId);
                // The SDK's code and description become errorCode and errorMsg before the base
                // error hook runs.
                errorCode = adError.getCode();
                errorMsg = adError.getDesc();
                loadError();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onInterstitialAdClicked:点击全屏视频" + atAdInfo.toString());
                clickVideo();
            }

            // Show success is reported from onInterstitialAdVideoStart instead, so this callback
            // does nothing.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onInterstitialAdClose:关闭全屏视频" + atAdInfo.toString());
                closeVideo();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onInterstitialAdVideoStart 全屏视频开始播放:" + atAdInfo.toString() + slotId);
                showSuccess();
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onInterstitialAdVideoEnd 全屏视频播放结束:" + atAdInfo.toString() + slotId);
                // Reaching the end of playback is the only path in this class that calls
                // rewardIssue.
                rewardIssue();
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i("TopOn", "onInterstitialAdVideoError 全屏视频播放失败" + "error:" + adError.getCode() + adError.getDesc() + slotId);
                // Playback failure goes to showError, which this class overrides to also drop the
                // interstitial.
                errorCode = adError.getCode();
                errorMsg = adError.getDesc();
                showError();
            }
        });
        mInterstitialAd.load();
    }

    @Override
    public void showFullScreenVideo() {
        super.showFullScreenVideo();
        // When no ad is ready, this reloads and returns; it plays from the load only with autoShow.
        if (!mInterstitialAd.isAdReady()) {
            loadFullScreenVideo();
            return;
        }
        // The interstitial is shown over the hosting activity.
        mInterstitialAd.show(activity);
    }

    @Override
    public void remove() {
        super.remove();
        // After this the field is null, so the next use of this object has to start with
        // loadFullScreenVideo.
        mInterstitialAd = null;
    }

    @Override
    public void showError() {
        super.showError();
        // The base hook runs first with the error fields still set, then remove drops the
        // interstitial.
        remove();
    }

    @Override
    public void closeVideo() {
        // The base close hook runs before remove, so it still sees this object as it was during
        // playback.
        super.closeVideo();
        remove();
    }
}
