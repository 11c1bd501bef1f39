package com.cyvora.android.Tools;

import static com.cyvora.android.Tools.AdsBridgingJava.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.core.api.ATStandIn;
import com.cyvora.android.Activity.MainActivity;
import com.cyvora.android.TopOn.TopOnFeedExpress;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsBridgingJavaTest {
    private static final String NO_SLOT = "\"errorCode\":\"" + ATStandIn.CODE_NO_PLACEMENT + "\"";
    private MainActivity a;
    private String last;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The methods sent to the game since the last call, in order; last keeps the last one's JSON. */
    private String sent() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("TopOn")) {
            String[] p = i.msg.split("methodName----|-----parame----");
            if (p.length == 3) {
                b.append(' ').append(p[1]);
                last = p[2];
            }
        }
        ShadowLog.clear();
        return b.toString().trim();
    }

    private View ad(String id) {
        ArrayList<View> v = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(v, "AD " + id, View.FIND_VIEWS_WITH_TEXT);
        return v.isEmpty() ? null : v.get(0);
    }

    /** The ad's close control: the last child of the view that holds it. */
    private View close(String id) {
        ViewGroup p = (ViewGroup) ad(id).getParent();
        return p.getChildAt(p.getChildCount() - 1);
    }

    private static String box(Object v) {
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ((View) v).getLayoutParams();
        return p.leftMargin + "," + p.topMargin + "," + p.width + "," + p.height;
    }

    private String maps(String id) {
        return (a.AdstemMap.containsKey(id) ? "t" : "-") + (a.AdsLoadMap.containsKey(id) ? "l" : "-")
                + (a.AdsShowMap.containsKey(id) ? "s" : "-");
    }

    /** A loaded splash shows in mainFrameLayout; its close control takes it away. */
    @Test
    public void splashLoadsShowsAndCloses() {
        LoadSplashAd(3, "sp8");
        idle();
        assertNull(ad("sp8"));
        ShowSplashAd(3, "sp8");
        assertSame(a.mainFrameLayout, ad("sp8").getParent().getParent());
        assertEquals("--s", maps("sp8"));
        close("sp8").performClick();
        assertNull(ad("sp8"));
        assertEquals("---", maps("sp8"));
    }

    /** Reward video load of the given slot, show with reward, click, close; a failed load reports its code. */
    @Test
    public void rewardVideoReportsEachStep() {
        final String RV = "rv9";
        LoadRewardVideoAd(3, RV);
        idle();
        assertEquals("LoadRewardVideoAdSuccess", sent());
        assertTrue(IsAdLoadSuccess(RV));
        ShowRewardVideoAd(3, RV);
        assertNotNull(ad(RV));
        assertEquals("RVideoRewardIssue", sent());
        assertTrue(last.contains("\"isReward\":true"));
        ad(RV).performClick();
        assertEquals("ClickRewardVideoAd", sent());
        close(RV).performClick();
        assertEquals("CloseRewardVideoAd", sent());
        assertNull(ad(RV));
        ShowRewardVideoAd(3, "");
        idle();
        assertEquals("LoadRewardVideoAdError", sent());
        assertTrue(last.contains(NO_SLOT));
    }

    /** Full-screen video load, show with reward, click, close, through the RV messages. */
    @Test
    public void fullVideoReportsEachStep() {
        LoadFullVideoAd(3, "fv10");
        idle();
        assertEquals("LoadRewardVideoAdSuccess", sent());
        ShowFullVideoAd(3, "fv10");
        assertEquals("ShowRewardVideoAdFinished RVideoRewardIssue", sent());
        assertTrue(last.contains("\"isReward\":true"));
        ad("fv10").performClick();
        assertEquals("ClickRewardVideoAd", sent());
        close("fv10").performClick();
        assertEquals("CloseRewardVideoAd", sent());
        assertNull(ad("fv10"));
    }

    /** The feed ad shows at x, y, w, h, moves, takes clicks and closes by its button. */
    @Test
    public void feedAdShowsMovesAndCloses() {
        LoadExpressAd(3, "ex11", 10, 20, 300, 150);
        idle();
        assertEquals("LoadExpressAdSuccess", sent());
        ShowExpressAd(3, "ex11", 10, 20, 300, 150);
        idle();
        assertEquals("ShowExpressAdFinished", sent());
        assertEquals("10,20,300,-2", box(ad("ex11").getParent()));
        assertEquals(150, ad("ex11").getLayoutParams().height);
        RefishExpressAdFrame(3, "ex11", 40.4f, 60.6f);
        assertEquals("40,61,300,-2", box(ad("ex11").getParent()));
        ((TopOnFeedExpress) a.AdsShowMap.get("ex11")).showFeedExpress();
        idle();
        assertEquals("LoadExpressAdSuccess ShowExpressAdFinished", sent());
        assertEquals("10,20,300,-2", box(ad("ex11").getParent()));
        ad("ex11").performClick();
        assertEquals("ClickExpressAd", sent());
        ((ImageView) close("ex11")).performClick();
        assertEquals("CloseExpressAd", sent());
        assertNull(ad("ex11"));
        RefishExpressAdFrame(3, "ex11", 1, 1);
    }

    /** The banner shows at x, y, w, h, takes clicks, and its close control takes it away. */
    @Test
    public void bannerShowsAndCloses() {
        LoadBannerAd(3, "ba12", 5, 600, 320, 50);
        idle();
        assertEquals("LoadBannerAdSuccess", sent());
        ShowBannerAd(3, "ba12", 5, 600, 320, 50);
        assertEquals("ShowBannerAdFinished", sent());
        assertEquals("5,600,320,50", box(ad("ba12").getParent()));
        ad("ba12").performClick();
        assertEquals("ClickBannerAd", sent());
        close("ba12").performClick();
        assertEquals("CloseBannerAd", sent());
        assertNull(ad("ba12"));
    }

    /** Interstitial load, show, click, close. */
    @Test
    public void interstitialReportsEachStep() {
        LoadInterstitiallAd(3, "in13", 0, 0);
        idle();
        assertEquals("LoadIntitalAdSuccess", sent());
        ShowInterstitialAd(3, "in13", 0, 0);
        assertEquals("ShowIntitalAdFinished", sent());
        ad("in13").performClick();
        assertEquals("ClickIntitalAd", sent());
        close("in13").performClick();
        assertEquals("CloseIntitalAd", sent());
        assertNull(ad("in13"));
    }

    /** IsAdLoadSuccess is true once the slot loaded, false while loading and after close. */
    @Test
    public void isAdLoadSuccessFollowsTheSlot() {
        LoadFullVideoAd(3, "fv14");
        assertFalse(IsAdLoadSuccess("fv14"));
        idle();
        assertTrue(IsAdLoadSuccess("fv14"));
        ShowFullVideoAd(3, "fv14");
        close("fv14").performClick();
        assertFalse(IsAdLoadSuccess("fv14"));
    }

    /** RemoveAllImgTextAd closes every shown ad: feed, banner and the cold-start splash. */
    @Test
    public void removeAllImgTextAdClosesEveryShownAd() {
        ShowExpressAd(3, "ex15", 0, 0, 100, 50);
        ShowBannerAd(3, "ba15", 0, 100, 100, 50);
        idle();
        sent();
        assertEquals(3, a.AdsShowMap.size());
        RemoveAllImgTextAd();
        String s = sent();
        assertTrue(s, s.contains("CloseExpressAd") && s.contains("CloseBannerAd"));
        assertTrue(a.AdsShowMap.isEmpty());
        assertEquals(1, a.mainFrameLayout.getChildCount());
    }

    /** Rule: a slot is in AdstemMap while loading, also AdsLoadMap once loaded, only AdsShowMap shown. */
    @Test
    public void cacheMapsFollowLoadShowAndClose() {
        LoadInterstitiallAd(3, "in20", 0, 0);
        assertEquals("t--", maps("in20"));
        idle();
        assertEquals("tl-", maps("in20"));
        ShowInterstitialAd(3, "in20", 0, 0);
        assertEquals("--s", maps("in20"));
        close("in20").performClick();
        assertEquals("---", maps("in20"));
    }

    /** A Show without a Load loads and then shows, for every ad type. */
    @Test
    public void showWithoutLoadLoadsThenShows() {
        ShowSplashAd(3, "s1");
        ShowRewardVideoAd(3, "s2");
        ShowFullVideoAd(3, "s3");
        ShowExpressAd(3, "s4", 0, 0, 100, 50);
        ShowBannerAd(3, "s5", 0, 0, 100, 50);
        ShowInterstitialAd(3, "s6", 0, 0);
        idle();
        for (String s : "s1 s2 s3 s4 s5 s6".split(" ")) {
            assertNotNull(s, ad(s));
        }
    }

    /**
     * An empty slot id reaches the game as the load error with the stand-in's code (a
     * failed load frees the slot, so each next load runs), as does an adType whose platform classes
     * are missing (0); an adType naming no platform does nothing.
     */
    @Test
    public void emptySlotReportsLoadErrorAndUnknownPlatformDoesNothing() {
        Runnable[] loads = {() -> LoadFullVideoAd(3, ""), () -> LoadExpressAd(3, "", 0, 0, 1, 1),
                () -> LoadBannerAd(3, "", 0, 0, 1, 1), () -> LoadInterstitiallAd(3, "", 0, 0)};
        String[] errors = {"LoadRewardVideoAdError", "LoadExpressAdError", "LoadBannerAdError", "LoadIntitalAdError"};
        for (int i = 0; i < loads.length; i++) {
            loads[i].run();
            idle();
            assertEquals(errors[i], sent());
            assertTrue(last.contains(NO_SLOT));
        }
        LoadRewardVideoAd(0, "p0");
        LoadFullVideoAd(0, "p1");
        LoadExpressAd(0, "p2", 0, 0, 1, 1);
        LoadBannerAd(0, "p3", 0, 0, 1, 1);
        LoadInterstitiallAd(0, "p4", 0, 0);
        assertEquals("LoadRewardVideoAdError LoadRewardVideoAdError LoadExpressAdError LoadBannerAdError LoadIntitalAdError", sent());
        ShowInterstitialAd(7, "n7", 0, 0);
        ShowBannerAd(7, "n7", 0, 0, 1, 1);
        ShowSplashAd(7, "n7");
        idle();
        assertEquals("", sent());
        assertEquals("---", maps("n7"));
        assertNull(ad("n7"));
    }
}
