/*
 * Wraps the SDK's ATInterstitial: each load builds a new ad object and registers one listener that
 * turns SDK events into the base class calls for load success or error, show, click, close and
 * show error. A loaded ad is shown at once when autoShow is set. Otherwise showInterstitial shows
 * it, or starts a new load if it is not ready. Closing or a video error ends in remove, which
 * drops the ad object, so the next show needs a new load first.
 */
package com.cyvora.android.TopOn;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.cyvora.android.Base.BaseInterstitialAD;

public class TopOnInterstitialAD extends BaseInterstitialAD {

    /**
     * Set on each load and nulled by remove, so showInterstitial must follow loadInterstitial.
     */
    public ATInterstitial mInterstitialAd;

    @Override
    public void loadInterstitial() {
        super.loadInterstitial();
        // A new object per load, so a repeated load drops the earlier ad and its listener.
        mInterstitialAd = new ATInterstitial(activity, slotId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.i("TopOn","onInterstitialAdLoaded：插屏加载成功----"+slotId);
                loadSuccess();
                // Without autoShow the ad only waits for showInterstitial.
                if(autoShow)
                    showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i("TopOn","onInterstitialAdLoadFail 插屏加载失败"+"error:"+adError.getCode() + adError.getDesc()+slotId);
                // The SDK's code and description are kept for the base class before loadError
                // runs.
                errorCode = adError.getCode();
                errorMsg = adError.getDesc();
                loadError();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onInterstitialAdClicked:点击插屏广告" + atAdInfo.toString());
                clickView();
            }

            // Reported here, not at video start, so an interstitial without video counts as shown too.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                showSuccess();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onInterstitialAdClose:关闭插屏广告" + atAdInfo.toString());
                closeView();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i("TopOn","onInterstitialAdVideoStart 插屏开始播放:" + atAdInfo.toString()+slotId);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i("TopOn","onInterstitialAdVideoEnd 插屏播放结束:" + atAdInfo.toString()+slotId);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i("TopOn","onInterstitialAdVideoError 插屏播放失败"+"error:"+adError.getCode() + adError.getDesc()+slotId);
                errorCode = adError.getCode();
                errorMsg = adError.getDesc();
                // A failed video counts as a show error, which also calls remove.
                showError();
            }
        });
        mInterstitialAd.load();
    }

    @Override
    public void showInterstitial() {
        super.showInterstitial();
        // If the ad is not ready, a new load starts instead, and the ad appears only if autoShow
        // is set.
        if(!mInterstitialAd.isAdReady()){
            loadInterstitial();
            return;
        }
        mInterstitialAd.show(activity);
    }


    @Override
    public void remove() {
        super.remove();
        mInterstitialAd = null;
    }


    @Override
    public void showError() {
        super.showError();
        remove();
    }

    @Override
    public void closeView() {
        super.closeView();
        // Closing drops the ad object, so a later show must load again.
        remove();
    }
}
