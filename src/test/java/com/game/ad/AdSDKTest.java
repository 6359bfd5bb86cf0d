/*
 * Robolectric tests that launch AppActivity over the stubbed ad and engine classes, drive AdSDK
 * through its static methods, and check the native callbacks that ShadowAdSDK records. The stubs
 * answer loads and closes by posting to the main looper, so tests assert before and after idle or
 * idleFor. AdSDK.instance, AdSDK.lastShowTime and the recorded list are static, so reset clears
 * them before each test.
 */
package com.game.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.game.w3b_android.AppActivity;
import com.game.w3b_android.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Plays the native game: launches AppActivity, calls AdSDK's static methods, records callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdSDK.class)
public class AdSDKTest {
    /**
     * This is the shadow's own static list, so clearing it here clears the record.
     */
    private final List<String> calls = ShadowAdSDK.calls;

    @Before
    public void reset() {
        // init keeps an existing instance, as the first test shows, so it is dropped here for
        // launch to build a new one.
        AdSDK.instance = null;
        AdSDK.lastShowTime = 0;
        calls.clear();
    }

    private static AppActivity launch() {
        // setup runs onCreate and so AdSDK.init; idle then delivers the stubs' posted load
        // answers.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    /** A later launch in the same app data, after the game's process ended. */
    private static AppActivity relaunch() {
        // Preferences stay, so this launch reads the user as returning.
        AdSDK.instance = null;
        return launch();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the delayed posts due within exactly this span, which pins reload delays to the
     * millisecond.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long now() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Pass null as the target for a static field.
     */
    private static Object field(Class<?> owner, Object target, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static String id(int resId) {
        return AdSDK.instance.context.getString(resId);
    }

    @Test
    public void startUpPreloadsAndRemembersTheUser() {
        AppActivity first = launch();
        assertSame(first, AdSDK.instance.context);
        assertTrue(AdSDK.instance.isNewUser);
        assertFalse(Interstitial.isAvailable(id(R.string.fyber_loading)));
        assertTrue(AdSDK.isGameOverReady());
        assertTrue(AdSDK.isBackgroundReady());
        assertTrue(AdSDK.isRewardedReady());

        AppActivity second = relaunch();
        assertFalse(AdSDK.instance.isNewUser);
        assertTrue(AdSDK.isLoadingReady());
        // A second init with another activity keeps the current context.
        AdSDK.init(first);
        assertSame(second, AdSDK.instance.context);
    }

    @Test
    public void loadingInterstitialKeepsNewUsersAndTheCooldown() {
        launch();
        relaunch();
        AdSDK.instance.isNewUser = true;
        // Refused for a new user and right after a show; allowed once the last show is 2000 ms
        // back.
        assertFalse(AdSDK.isLoadingReady());
        AdSDK.instance.isNewUser = false;
        AdSDK.lastShowTime = now();
        assertFalse(AdSDK.isLoadingReady());
        AdSDK.lastShowTime = now() - 2000;
        assertTrue(AdSDK.isLoadingReady());

        long beforeHide = now();
        // The placement is used up at once; after the close runs, lastShowTime is no earlier than
        // the show.
        AdSDK.showLoading();
        assertFalse(Interstitial.isAvailable(id(R.string.fyber_loading)));
        assertFalse(AdSDK.isLoadingReady());
        idle();
        assertTrue(AdSDK.lastShowTime >= beforeHide);
    }

    @Test
    public void loadingSlotPrefersTheInterstitialThenTheAppOpenAd() {
        launch();
        relaunch();
        // The first call plays the FairBid interstitial and records nothing native; once that is
        // used and the cooldown cleared, the app open ad plays and reports
        // interstitialShowedToJni.
        AdSDK.showLoading2();
        assertFalse(Interstitial.isAvailable(id(R.string.fyber_loading)));
        assertTrue(calls.isEmpty());
        idle();
        AdSDK.lastShowTime = 0;
        AdSDK.showLoading2();
        assertEquals(List.of("interstitialShowedToJni"), calls);
    }

    @Test
    public void gameOverFallsBackToLoadingAndStartsTheCooldown() {
        launch();
        relaunch();
        AdSDK.showGameover();
        assertFalse(Interstitial.isAvailable(id(R.string.fyber_gameover)));
        // Called again before the first ad closes, nothing is taken; after the close, with
        // gameover still gone and the cooldown cleared, the loading placement is used.
        AdSDK.showGameover();
        assertTrue(Interstitial.isAvailable(id(R.string.fyber_loading)));
        idle();
        AdSDK.lastShowTime = 0;
        AdSDK.showGameover();
        assertFalse(Interstitial.isAvailable(id(R.string.fyber_loading)));
    }

    @Test
    public void appOpenAdShowsOnceAndReloadsAfterDismissal() {
        launch();
        // A second show before dismissal records nothing; dismissal on the idle adds
        // interstitialClosed.
        AdSDK.showBackground();
        assertEquals(List.of("interstitialShowedToJni"), calls);
        AdSDK.lastShowTime = 0;
        AdSDK.showBackground();
        assertEquals(1, calls.size());
        idle();
        assertEquals(List.of("interstitialShowedToJni", "interstitialClosed"), calls);
        AdSDK.lastShowTime = 0;
        // Not ready right after dismissal, but reloaded within 1000 ms.
        assertFalse(AdSDK.isBackgroundReady());
        idleFor(1000);
        assertTrue(AdSDK.isBackgroundReady());

        // On a finishing activity the stub's show fails; that still records one native call, and a
        // reload follows within 1000 ms.
        AdSDK.instance.context.finish();
        AdSDK.showBackground();
        assertEquals(2, calls.size());
        AdSDK.lastShowTime = 0;
        assertFalse(AdSDK.isBackgroundReady());
        idleFor(1000);
        assertTrue(AdSDK.isBackgroundReady());
    }

    @Test
    public void appOpenAdWalksItsUnitIdsDownAndRetriesTheRound() {
        launch();
        AdBackground background = new AdBackground(AdSDK.instance.context);
        // Blank ids at 7 and 6 fail, so the walk goes 7, then 6, and loads at 5.
        background.adids.set(7, "");
        background.adids.set(6, "");
        background.load();
        idle();
        assertEquals(5, background.currentIndex);
        assertTrue(background.isReady());

        AdBackground failing = new AdBackground(AdSDK.instance.context);
        Collections.fill(failing.adids, "");
        failing.load();
        idle();
        assertFalse(failing.isReady());
        assertTrue(ShadowLog.getLogsForTag("===AdBase: ").stream()
            .anyMatch(log -> log.msg.equals("onLoadFailed: AdBackground admob background failed")));
        // Set before the retry, which fires at 5000 ms and not at 4999, rereads the list and walks
        // down to index 0 in that pass.
        failing.adids.set(0, id(R.string.admob_background_id_E1));
        idleFor(4999);
        assertFalse(failing.isReady());
        idleFor(1);
        assertTrue(failing.isReady());
    }

    @Test
    public void rewardedTellsTheGameWhetherTheRewardWasEarned() throws Exception {
        launch();
        AdSDK.showRewarded();
        idle();
        // The stub completes with a reward before hiding, which gives rewardedClosed(1).
        assertEquals(List.of("rewardedClosed(1)"), calls);

        RewardedListener listener = (RewardedListener) field(Rewarded.class, null, "listener");
        String rewardedId = id(R.string.fyber_rewarded);
        // onShow then onHide, with no onCompletion between, gives rewardedClosed(0).
        listener.onShow(rewardedId, new ImpressionData());
        listener.onHide(rewardedId);
        assertEquals(List.of("rewardedClosed(1)", "rewardedClosed(0)"), calls);

        AdSDK.lastShowTime = 0;
        AdSDK.showRewarded();
        idle();
        // This show plays nothing: lastShowTime stays 0 and no callback is added.
        assertEquals(0, AdSDK.lastShowTime);
        assertEquals(2, calls.size());
    }

    @Test
    public void bannerIsBuiltOnceAtTheBottomAndReportsItsEvents() {
        AppActivity activity = launch();
        AdSDK.showBanner();
        // The second call adds no view.
        AdSDK.showBanner();
        FrameLayout frame = activity.getFrameLayOut();
        assertEquals(1, frame.getChildCount());
        LinearLayout layout = (LinearLayout) frame.getChildAt(0);
        // The mask drops the horizontal bits, so only the bottom anchoring is checked.
        assertEquals(Gravity.BOTTOM, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        idle();
        assertEquals(List.of("BannerShowToJni"), calls);
        // The stub posts the close, so it appears only after idle; opening records nothing.
        layout.getChildAt(0).performClick();
        idle();
        assertEquals(List.of("BannerShowToJni", "BannerClickedToJni", "BannerClosedToJni"), calls);
    }

    @Test
    public void interstitialReloadsAfterItsDelay() throws Exception {
        launch();
        AdSDK.showGameover();
        idle();
        AdSDK.lastShowTime = 0;
        assertFalse(AdSDK.isGameOverReady());
        AdInterstitial gameover = (AdInterstitial) field(AdSDK.class, AdSDK.instance, "gameoverAD");
        // The delay is in seconds: 2.5 means 2500 ms, so the ad is ready at 2500 and not at 2499.
        gameover.reloadWithDelay(2.5f);
        idleFor(2499);
        assertFalse(AdSDK.isGameOverReady());
        idleFor(1);
        assertTrue(AdSDK.isGameOverReady());
    }
}
