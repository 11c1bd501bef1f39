package com.anythink.nativead.api;

import android.view.View;

/**
 * Stand-in for the TopOn SDK's native renderer type (the SDK is not on this machine): the app's
 * renderer builds the ad's view and fills it from the ad.
 */
public interface ATNativeAdRenderer {
    View createView();

    void renderAdView(View view, NativeAd ad);
}
