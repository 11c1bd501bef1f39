package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn SDK's banner view (the SDK is not on this machine): it loads through
 * ATStandIn into a plain view with the placement id and a close control, and reports the show
 * when the app puts it on screen; a tap on it is a click, its close control a close.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private boolean ready;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATStandIn.request(placementId, new ATStandIn.Result() {
            @Override
            public void loaded() {
                final ATAdInfo info = new ATAdInfo(placementId);
                removeAllViews();
                ATStandIn.adView(ATBannerView.this, placementId, v -> listener.onBannerClicked(info),
                        v -> listener.onBannerClose(info));
                ready = true;
                listener.onBannerLoaded();
            }

            @Override
            public void failed(AdError error) {
                listener.onBannerFailed(error);
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) {
            listener.onBannerShow(new ATAdInfo(placementId));
        }
    }
}
