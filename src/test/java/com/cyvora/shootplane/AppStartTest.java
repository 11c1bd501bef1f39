package com.cyvora.shootplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.game.GApplication;
import com.cyvora.android.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndShowsTheColdStartSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.mainFrameLayout.getChildCount());
        System.out.println(activity.mainFrameLayout.getChildAt(1).getClass());
    }
}
