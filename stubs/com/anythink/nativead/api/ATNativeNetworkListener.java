package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn SDK's native load listener (the SDK is not on this machine).
 */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
