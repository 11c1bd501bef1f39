package cn.yhh.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.text.ParseException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first activity starts) and goes to
 * the background (its last started activity stops). A listener's exception is logged, not thrown,
 * so it cannot stop the activity.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ForegroundCallbacks";
    private static ForegroundCallbacks instance;

    public interface Listener {
        void onBecameForeground() throws ParseException;

        void onBecameBackground();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount = 0;
    private boolean isFromBackground = false;

    /**
     * Registers a new instance with this application, so a new application starts counting afresh.
     */
    public static ForegroundCallbacks init(Application application) {
        instance = new ForegroundCallbacks();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public static ForegroundCallbacks get() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * False until the app has been in the background once; every later foreground comes from there.
     */
    public boolean getIsFromBackground() {
        return isFromBackground;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            for (Listener listener : listeners) {
                try {
                    listener.onBecameForeground();
                } catch (Exception e) {
                    Log.e(TAG, "onBecameForeground listener failed", e);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            isFromBackground = true;
            for (Listener listener : listeners) {
                try {
                    listener.onBecameBackground();
                } catch (Exception e) {
                    Log.e(TAG, "onBecameBackground listener failed", e);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
