package com.cyvora.android.TopOn;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the native ad: a width x height box with the ad's title, which takes the clicks. The close
 * view is handed to the ad, so that a tap on it reaches the ad's dislike listener.
 */
public class NativeDemoRender implements ATNativeAdRenderer {

    Context mContext;
    ImageView mCloseView;
    public int width;
    public int height;
    public View mDevelopView;

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    public void setCloseView(ImageView closeView) {
        mCloseView = closeView;
    }

    @Override
    public View createView() {
        TextView titleView = new TextView(mContext);
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundColor(0xFFE3F0FF);
        titleView.setTextColor(0xFF202020);
        titleView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mDevelopView = titleView;
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        ((TextView) view).setText(ad.getTitle());
        if (mCloseView != null) {
            ad.setCloseView(mCloseView);
        }
    }

    public List<View> getClickView() {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mDevelopView);
        return clickViews;
    }
}
