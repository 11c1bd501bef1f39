/*
 * Loads a native feed ad through the SDK's ATNative loader and shows it inside one reused
 * ATNativeAdView that the activity places at x/y. Loading builds a new loader each time, and its
 * load callback reports success and, when autoShow is set, calls showFeedExpress. Showing needs a
 * ready ad: otherwise it starts a new load. It then detaches and clears the view, renders the ad
 * with a NativeDemoRender, lays the close button over it and keeps the ad in mNativeAd. A click, a
 * render error or the close button leads to clickView, showError or closeView, and the last two
 * end in remove.
 */
package com.cyvora.android.TopOn;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.cyvora.android.Base.BaseFeedExpress;
import com.cyvora.shootplane.R;

import java.util.HashMap;
import java.util.Map;

public class TopOnFeedExpress extends BaseFeedExpress {

    /**
     * Replaced by a new loader on every loadFeedExpress call, so only the last request's callbacks
     * and ad are used.
     */
    ATNative atNatives;
    /**
     * Created once and reused by every show, which is why showFeedExpress detaches and empties it
     * first.
     */
    ATNativeAdView anyThinkNativeAdView;

    NativeDemoRender anyThinkRender;

    /**
     * Built once by initCloseView and added back into the ad view on each show.
     */
    ImageView mCloseView;

    /**
     * Ad currently on screen; it is destroyed when a new ad replaces it and in remove.
     */
    NativeAd mNativeAd;
    @Override
    public void loadFeedExpress() {
        super.loadFeedExpress();
        atNatives = new ATNative(activity, slotId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i("TopOn","onNativeAdLoaded：信息流加载成功----"+slotId);
                loadSuccess();
                // With autoShow off, a loaded ad waits until showFeedExpress is called.
                if(autoShow)
                    showFeedExpress();
            }

            @Override
            public void onNativeAdLoadFail(AdError  adError) {
                Log.i("TopOn","onNativeAdLoadFail：信息流加载失败----"+slotId+"----"+"error："+adError.toString());
                errorCode = adError.getCode();
                errorMsg = adError.getDesc();
                loadError();
            }
        });
        // The close view must exist before showFeedExpress hands it to the render.
        initCloseView();
        if(anyThinkNativeAdView == null){
            anyThinkNativeAdView = new ATNativeAdView(activity);
        }
        if(atNatives != null){
            // Sizes are rounded to whole pixels, e.g. a width of 320.6 becomes 321.
            int width = Math.round(Float.valueOf(w));

            int height = Math.round(Float.valueOf(h));
            Map<String, Object> localParams = new HashMap<>();
            localParams.put("key_width",width);
            localParams.put("key_height", height);
            // The two extra keys carry 0 and WRAP_CONTENT (-2) as given; only width and height
            // come from w and h.
            localParams.put("tt_image_height", 0);
            localParams.put("gdtad_height",ViewGroup.LayoutParams.WRAP_CONTENT);
            atNatives.setLocalExtra(localParams);
            atNatives.makeAdRequest();
        }

    }

    @Override
    public void showFeedExpress() {
        super.showFeedExpress();
        // An ad that is not ready triggers a new load instead, and it is shown only if autoShow is
        // set.
        if(!atNatives.checkAdStatus().isReady()){
            loadFeedExpress();
            return;
        }
        NativeAd  nativeAd = atNatives.getNativeAd();
        if(nativeAd != null){
                if(anyThinkNativeAdView != null){
                    // Clearing the children also detaches mCloseView, so addView below does not
                    // fail on a view that already has a parent.
                    anyThinkNativeAdView.removeAllViews();
                    // A view still attached from an earlier show is taken out, so it is placed,
                    // rendered and prepared again.
                    if(anyThinkNativeAdView.getParent() != null){
                        ((ViewGroup) anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
                    }
                    int left = Math.round(Float.valueOf(x));
                    int top = Math.round(Float.valueOf(y));
                    int width  = Math.round(Float.valueOf(w));
                    int height = Math.round(Float.valueOf(h));

                    // Width is fixed, but height wraps the content; h reaches only the render.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = left;
                    lp.topMargin = top;


                    // The view goes to activity.addAd with the rounded x/y as its left and top
                    // margins.
                    activity.addAd(anyThinkNativeAdView,lp);

                    anyThinkRender = new NativeDemoRender(activity);
                    anyThinkRender.setCloseView(mCloseView);
                    anyThinkRender.width = width;
                    anyThinkRender.height = height;

                    // A render exception is reported as a show error and drops this ad.
                    try {
                        nativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
                    }catch (Exception ex){
                        nativeAd.destory();
                        showError();
                        return;
                    }

                    // Added after rendering, so in this FrameLayout the close button is the last
                    // child and draws on top of the ad.
                    anyThinkNativeAdView.addView(mCloseView);

                    // Registers the render's click view with the ad, so taps there reach
                    // onAdClicked.
                    nativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);
                }
            // Runs whenever the SDK returned an ad, even if the view branch above was skipped.
            showSuccess();
            // The ad of an earlier show is released before it is replaced.
            if(mNativeAd != null)
                mNativeAd.destory();
            mNativeAd = nativeAd;
            // Only a click is passed on, to clickView; the other events are only logged.
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i("TopOn","onAdImpressed：信息流展示回调----"+atAdInfo.toString()+"----"+atNativeAdView.getWidth()+"----"+atNativeAdView.getHeight()+"----"+anyThinkRender.mDevelopView.getHeight());
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i("TopOn","onAdClicked：信息流点击回调----"+atAdInfo.toString());
                    clickView();
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    Log.i("TopOn","onAdVideoStart：信息流开始视频播放回调----"+slotId);
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    Log.i("TopOn","onAdVideoEnd：信息流视频播放结束回调----"+slotId);

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                    Log.i("TopOn","onAdVideoProgress：信息流视频播放进度回调----"+i);

                }
            });

            // The ad's close button goes through closeView, which ends in remove.
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    Log.i("TopOn","onAdCloseButtonClick：信息流点击关闭回调----"+atAdInfo.toString());
                    closeView();
                }
            });


        }
    }


    /**
     * A 20dp square with 5dp padding, pinned 2dp from the top-right corner; later calls keep the
     * first view.
     */
    private void initCloseView() {
        if (mCloseView == null) {
            mCloseView = new ImageView(activity);
            mCloseView.setImageResource(R.drawable.ad_close);
            int padding = dip2px(activity, 5);
            mCloseView.setPadding(padding, padding, padding, padding);
            int imgSize = dip2px(activity, 20);
            int margin = dip2px(activity, 2);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgSize, imgSize);
            params.topMargin = margin;
            params.rightMargin = margin;
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            mCloseView.setLayoutParams(params);
        }
    }

    /**
     * Moves the shown ad by resetting its margins, e.g. x = 10.4 gives a 10px left margin; it
     * needs the FrameLayout params set by a prior show.
     */
    public void RefishExpressAdFrame(float x,float y) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)anyThinkNativeAdView.getLayoutParams();
        int left = Math.round(x);
        int top = Math.round(y);
        lp.leftMargin = left;
        lp.topMargin = top;
        anyThinkNativeAdView.setLayoutParams(lp);

    }

    /**
     * All ad views are taken off the activity before the current ad is destroyed.
     */
    @Override
    public void remove() {
        super.remove();
        activity.removeAllAdView();
        if(mNativeAd != null)
            mNativeAd.destory();
    }



    /**
     * A failed show also takes the ad off screen.
     */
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




    /**
     * Rounds to the nearest pixel, e.g. 5dp at density 2.0 gives 5 * 2 + 0.5 = 10.5, cast to 10.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
