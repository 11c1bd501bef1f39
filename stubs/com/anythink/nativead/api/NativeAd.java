package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

/**
 * Stand-in for the TopOn SDK's native ad (the SDK is not on this machine). The app's renderer
 * draws it inside the host view and hands it the close view; prepare binds clicks to the click
 * views and reports the impression on the next turn of the main looper; the close view reports
 * the dislike; destory drops it.
 */
public class NativeAd {
    private final String placementId;
    private final ATAdInfo info;
    private ATNativeAdView adView;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
        this.info = new ATAdInfo(placementId);
    }

    public String getTitle() {
        return "AD " + placementId;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        adView = view;
        View content = renderer.createView();
        renderer.renderAdView(content, this);
        view.addView(content);
    }

    public void setCloseView(View closeView) {
        closeView.setOnClickListener(v -> {
            if (dislikeListener != null) {
                dislikeListener.onAdCloseButtonClick(adView, info);
            }
        });
    }

    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onAdClicked(view, info);
                }
            });
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, info);
            }
        });
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
        adView = null;
    }
}
