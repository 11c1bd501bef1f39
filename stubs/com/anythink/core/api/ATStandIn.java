package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TopOn SDK: what its stand-in ad types share. A request finishes later on the
 * main looper, and an ad shows as a plain view with its placement id and a close control.
 */
public final class ATStandIn {
    public static final String CODE_NOT_INITIALIZED = "2002";
    public static final String CODE_NO_PLACEMENT = "3001";

    public interface Result {
        void loaded();

        void failed(AdError error);
    }

    private ATStandIn() {
    }

    /** Fails when ATSDK.init has not run or the placement id is empty, else loads. */
    public static void request(final String placementId, final Result result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ATSDK.isInitialized()) {
                result.failed(new AdError(CODE_NOT_INITIALIZED, "ATSDK.init has not run"));
            } else if (TextUtils.isEmpty(placementId)) {
                result.failed(new AdError(CODE_NO_PLACEMENT, "the placement id is empty"));
            } else {
                result.loaded();
            }
        });
    }

    /** Fills view with the placement id, which takes clicks, and a close control. */
    public static <T extends FrameLayout> T adView(T view, String placementId,
                                                   View.OnClickListener click, View.OnClickListener close) {
        view.setBackgroundColor(0xFFFFF4D6);
        TextView body = new TextView(view.getContext());
        body.setText("AD " + placementId);
        body.setTextColor(0xFF202020);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(click);
        view.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView closeButton = new TextView(view.getContext());
        closeButton.setText("Close");
        closeButton.setTextColor(0xFFFFFFFF);
        closeButton.setBackgroundColor(0xFF444444);
        closeButton.setPadding(16, 8, 16, 8);
        closeButton.setOnClickListener(close);
        view.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }

    /**
     * Puts a full-screen ad view over the activity; closing takes it away and runs closed. Returns
     * false, showing nothing, when the activity is finishing.
     */
    public static boolean cover(Activity activity, String placementId, View.OnClickListener click,
                                final Runnable closed) {
        if (activity.isFinishing()) {
            return false;
        }
        final FrameLayout view = new FrameLayout(activity);
        adView(view, placementId, click, v -> {
            ((ViewGroup) view.getParent()).removeView(view);
            closed.run();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    public static AdError finishingError() {
        return new AdError("4001", "the activity is finishing");
    }
}
