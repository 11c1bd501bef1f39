package com.cyvora.android.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.game.OutDateFileCleanHelper;
import com.cyvora.shootplane.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The launcher activity that hosts the game. The ad classes reach it through the static activity
 * field: the three maps from slot id to platform ad object, and the frame that ad views go in.
 */
public class MainActivity extends Activity {
    public static MainActivity activity;

    // Concurrent maps: RemoveAllImgTextAd closes ads, which removes them, while it iterates.
    //正在加载的广告
    public Map<String, Object> AdstemMap = new ConcurrentHashMap<>();
    //加载成功的广告
    public Map<String, Object> AdsLoadMap = new ConcurrentHashMap<>();
    //正在展示的广告
    public Map<String, Object> AdsShowMap = new ConcurrentHashMap<>();

    /**
     * The content root: fl_container for the game, then the ad views over it.
     */
    public FrameLayout mainFrameLayout;
    private List<View> adViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Stale hot-update files go before the game reads them.
        OutDateFileCleanHelper.checkVersion(this);
        mainFrameLayout = new FrameLayout(this);
        getLayoutInflater().inflate(R.layout.activity_main, mainFrameLayout);
        setContentView(mainFrameLayout);
    }

    public void addAd(View view, FrameLayout.LayoutParams lp) {
        mainFrameLayout.addView(view, lp);
        adViews.add(view);
    }

    /**
     * Takes away every view that addAd put in.
     */
    public void removeAllAdView() {
        for (View view : adViews) {
            mainFrameLayout.removeView(view);
        }
        adViews.clear();
    }
}
