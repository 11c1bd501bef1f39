package com.cyvora.shootplane;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyvora.android.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: Robolectric starts GApplication from the manifest, then
 * the launcher MainActivity comes to the foreground, and the cold-start splash shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < activity.mainFrameLayout.getChildCount(); i++) {
            View view = activity.mainFrameLayout.getChildAt(i);
            System.out.println("on screen: " + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight());
        }
    }
}
