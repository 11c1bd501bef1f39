/*
 * Loads a splash ad through the SDK's ATSplashAd, with the activity's mainFrameLayout size as
 * extras, and acts as its listener. Load success or error goes to the base class, and autoShow
 * shows the ad at once. showSplashViewAd shows a ready ad in mainFrameLayout or starts a new load.
 * Dismissal, a show error or a close all end in remove, which takes out each child of
 * mainFrameLayout whose class name contains "splash".
 */
package com.cyvora.android.TopOn;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.cyvora.android.Base.BaseSplashViewAd;
import com.cyvora.shootplane.R;

import java.util.HashMap;
import java.util.Map;

public class TopOnSplashViewAd extends BaseSplashViewAd implements ATSplashAdListener {

    FrameLayout container;
    ATSplashAd splashAd;
    @Override
    public void loadSplashViewAd() {
        super.loadSplashViewAd();
        // Layout-param sizes can be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels, and
        // these values go to the SDK unchanged.
        ViewGroup.LayoutParams lp = activity.mainFrameLayout.getLayoutParams();
        container = activity.findViewById(R.id.fl_container);
        // This class is the listener, so its onAdLoaded and related methods receive the events.
        splashAd = new ATSplashAd(activity, slotId,null,this, 5000);

        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", lp.width);
        localParams.put("key_height", lp.height);
        splashAd.setLocalExtra(localParams);
        splashAd.loadAd();

        ATSplashAd.checkSplashDefaultConfigList(activity, slotId, null);
    }

    @Override
    public void showSplashViewAd() {
        super.showSplashViewAd();
        // When the ad is not ready, a new load starts, and it is shown only if autoShow is set.
        if(!splashAd.isAdReady()){
            loadSplashViewAd();
            return;
        }
        // The ad goes into mainFrameLayout, which is where remove looks for it.
        splashAd.show(activity,activity.mainFrameLayout);

    }


    @Override
    public void onAdLoaded() {
        Log.i("TopOn","开屏广告预加载成功onAdLoaded:");
        loadSuccess();
        if(autoShow)
            showSplashViewAd();
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i("TopOn","开屏广告预加载失败onNoAdError:" + adError.toString());
        errorCode = adError.getCode();
        errorMsg = adError.getDesc();
        loadError();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.i("TopOn","开屏广告展示成功onAdShow:" + atAdInfo.toString());
        showSuccess();
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.i("TopOn","点击广告：onAdClick:" + atAdInfo.toString());
        clickView();
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        Log.i("TopOn","广告被销毁：onAdDismiss:" + atAdInfo.toString());
        // Dismissal removes the ad without calling closeView.
        remove();
    }


    @Override
    public void remove() {
        super.remove();
        if(activity.mainFrameLayout.getChildCount() > 0){
            for(int i = 0; i < activity.mainFrameLayout.getChildCount(); i++) {
                View child = activity.mainFrameLayout.getChildAt(i);
                Log.i("TopOn","广告被销毁111:" + child.getClass());
                // The test is case-sensitive on the class's full name, package included, so a
                // class in a package such as com.anythink.splashad matches.
                if(child.getClass().toString().indexOf("splash") != -1){
                    Log.i("TopOn","广告被销毁:" + child.getClass()+"---"+child.getClass().toString());
                    activity.mainFrameLayout.removeView(child);
                    // the following child has shifted into this index
                    i--;
                }


            }


        }
    }
    @Override
    public void showError() {
        super.showError();
        remove();
    }

    @Override
    public void closeView() {
        super.closeView();
        remove();
    }
}
