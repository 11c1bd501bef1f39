package com.cyvora.shootplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocos.game.GApplication;
import com.cyvora.android.Activity.MainActivity;
import com.cyvora.android.Tools.GameBridgingJava;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text ("AD <placement id>") of the ad view on top of mainFrameLayout, or null when none. */
    public static String splash(MainActivity a) {
        int n = a.mainFrameLayout.getChildCount();
        return n < 2 ? null : ((TextView) ((ViewGroup) a.mainFrameLayout.getChildAt(n - 1)).getChildAt(0))
                .getText().toString();
    }

    private static MainActivity launch() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GApplication);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    /** The first foreground shows a splash with a start id drawn by weight; its Close removes it. */
    @Test
    public void coldStartShowsWeightedSplashThatCloseRemoves() {
        GameBridgingJava.SetSplashConfigure(
                "{openAD_start:'cold-a,0|cold-b,5',openAD_hot:'hot-a,1|hot-b,1',openAD_hot_interval:30}");
        MainActivity a = launch();
        assertEquals("AD cold-b", splash(a));
        ((ViewGroup) a.mainFrameLayout.getChildAt(1)).getChildAt(1).performClick();
        assertNull(splash(a));
    }

    /** With no stored start ids the cold splash uses the fixed placement id. */
    @Test
    public void coldStartWithoutStoredIdsUsesFixedPlacement() {
        assertEquals("AD YOUR_TOPON_PLACEMENT_ID", splash(launch()));
    }
}
