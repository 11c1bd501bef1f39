/*
 * Drives a TopOn banner for one slot. loadBannerAd builds an ATBannerView for slotId and wires its
 * callbacks to the base banner hooks. showBannerAd places the loaded view in MainActivity's frame.
 * mBannerView is the state these methods share, and remove detaches it and sets it to null.
 */
package com.cyvora.android.TopOn;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.cyvora.android.Base.BaseBannerAd;

/**
 * Banner ad. The banner view loads itself; showing places it in the activity at the x/y margins
 * with the size w/h, and a close takes it away and drops it.
 */
public class TopOnBannerAd extends BaseBannerAd {

    public ATBannerView mBannerView;

    @Override
    public void loadBannerAd() {
        super.loadBannerAd();
        // Each load replaces mBannerView with a new view, so the listener below always belongs to
        // the latest one.
        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(slotId);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i("TopOn", "onBannerLoaded：banner加载成功----" + slotId);
                // loadSuccess runs before any show, so the slot is in AdsLoadMap when the game
                // hears of the load.
                loadSuccess();
                if (autoShow)
                    showBannerAd();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i("TopOn", "onBannerFailed：banner加载失败----" + slotId + "----error：" + adError.toString());
                // The SDK's code and description replace the "0" defaults that getJson would
                // otherwise send.
                errorCode = adError.getCode();
                errorMsg = adError.getDesc();
                loadError();
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onBannerClicked：banner点击----" + atAdInfo.toString());
                clickView();
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onBannerShow：banner展示----" + atAdInfo.toString());
                // showSuccess moves the slot from the cache maps into AdsShowMap.
                showSuccess();
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                Log.i("TopOn", "onBannerClose：banner关闭----" + atAdInfo.toString());
                closeView();
            }
        });
        mBannerView.loadAd();
    }

    @Override
    public void showBannerAd() {
        super.showBannerAd();
        // When no banner is ready, this reloads and returns; it shows from the load only with
        // autoShow.
        if (!mBannerView.checkAdStatus().isReady()) {
            loadBannerAd();
            return;
        }
        // A view that already has a parent is not added again, so a repeated show leaves the frame
        // as it is.
        if (mBannerView.getParent() == null) {
            // The strings are parsed as floats and rounded, e.g. w "320.6" gives 321 px; an empty
            // or non-numeric value makes Float.valueOf throw NumberFormatException.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.round(Float.valueOf(w)), Math.round(Float.valueOf(h)));
            lp.leftMargin = Math.round(Float.valueOf(x));
            lp.topMargin = Math.round(Float.valueOf(y));
            activity.addAd(mBannerView, lp);
        }
    }

    @Override
    public void remove() {
        super.remove();
        // The parent check lets remove run both for a view that was never added and for one
        // already taken out.
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = null;
    }

    @Override
    public void closeView() {
        // The game hears of the close first; remove then drops the AdsShowMap entry and takes the
        // view out of the frame.
        super.closeView();
        remove();
    }
}
