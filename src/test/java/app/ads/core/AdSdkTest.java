/*
 * Drives the rewarded video and interstitial ad objects end to end under Robolectric. TestAds
 * resets the SDK state for each test and records every listener call's name, plus any error text,
 * into two lists. Each test loads and shows through the public API, then calls TestAds.settle so
 * work queued on the SDK worker and the main looper runs before the recorded event order is
 * compared.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.rewarded.RewardedVideoAd;
import app.ad.rewarded.RewardedVideoListener;
import app.ads.core.strategy.TestAds;
import app.ads.interstitial.api.InterstitialAd;
import app.ads.interstitial.api.InterstitialListener;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    final Context context = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit builds a new instance per test method, so each test starts with empty event lists and
     * new ad objects.
     */
    final List<String> rewardedEvents = new ArrayList<>();
    final List<String> interstitialEvents = new ArrayList<>();
    RewardedVideoAd rewarded;
    InterstitialAd interstitial;

    /**
     * Must run first in every test: it clears cached managers and strategies before the ads are
     * built, so no earlier test's loaded ad leaks in.
     */
    void start(String appId, String appKey) throws Exception {
        TestAds.reset(context, appId, appKey);
        rewarded = new RewardedVideoAd(context, TestAds.REWARDED);
        rewarded.setListener(TestAds.recorder(RewardedVideoListener.class, rewardedEvents));
        interstitial = new InterstitialAd(context, TestAds.INTERSTITIAL);
        interstitial.setListener(TestAds.recorder(InterstitialListener.class, interstitialEvents));
    }

    @Test
    public void rewardedVideoLoadsShowsRewardsAndReloadsAfterClose() throws Exception {
        start("app", "key");
        rewarded.load();
        // isReady is true right after load returns, with no settle, so the load completes
        // synchronously here.
        assertTrue(rewarded.isReady());
        rewarded.show(activity);
        // Showing consumes the cached ad, so readiness drops until the reload that follows the
        // close.
        assertFalse(rewarded.isReady());
        TestAds.settle();
        // The second onAdLoaded is the automatic reload after onAdClosed, which is why the ad is
        // ready again below.
        assertEquals(Arrays.asList("onAdLoaded", "onAdPlayStart", "onReward", "onAdPlayEnd", "onAdClosed", "onAdLoaded"),
                rewardedEvents);
        assertTrue(rewarded.isReady());
    }

    @Test
    public void interstitialLoadsShowsAndReloadsAfterClose() throws Exception {
        start("app", "key");
        interstitial.load();
        assertTrue(interstitial.isReady());
        interstitial.show(activity);
        TestAds.settle();
        assertEquals(Arrays.asList("onLoaded", "onShown", "onPlayStarted", "onPlayCompleted", "onClosed", "onLoaded"),
                interstitialEvents);
        assertTrue(interstitial.isReady());
    }

    @Test
    public void loadFailureReachesTheListenerAndALaterLoadRuns() throws Exception {
        start("app", "key");
        // unit_id "nofill" makes the load get no fill; the strategies are edited in place, so the
        // next load picks the change up.
        TestAds.strategy(context, TestAds.REWARDED).getNetworkConfig().put("unit_id", "nofill");
        TestAds.strategy(context, TestAds.INTERSTITIAL).getNetworkConfig().put("unit_id", "nofill");
        rewarded.load();
        interstitial.load();
        // Exactly one event: the failed load fires nothing more on its own.
        assertEquals(1, rewardedEvents.size());
        assertTrue(rewardedEvents.get(0), rewardedEvents.get(0).startsWith("onAdLoadFailed code:[ 2001 ]"));
        assertTrue(interstitialEvents.get(0), interstitialEvents.get(0).startsWith("onLoadFailed code:[ 2001 ]"));
        assertFalse(rewarded.isReady() || interstitial.isReady());

        // Restoring valid unit ids lets the same ad objects load again, so a failure does not
        // block later loads.
        TestAds.strategy(context, TestAds.REWARDED).getNetworkConfig().put("unit_id", "1000000000001");
        TestAds.strategy(context, TestAds.INTERSTITIAL).getNetworkConfig().put("unit_id", "1000000000002");
        rewarded.load();
        interstitial.load();
        assertEquals("onAdLoaded", rewardedEvents.get(1));
        assertEquals("onLoaded", interstitialEvents.get(1));

        // A placement id with no strategy fails with code 3001, and its event lands after the two
        // earlier rewarded events in the shared list.
        RewardedVideoAd unknown = new RewardedVideoAd(context, "no such placement");
        unknown.setListener(TestAds.recorder(RewardedVideoListener.class, rewardedEvents));
        unknown.load();
        assertEquals("onAdLoadFailed code:[ 3001 ] platformCode:[  ] platformMSG:[ No placement strategy. ]",
                rewardedEvents.get(2));
    }

    @Test
    public void withoutAppIdOrKeyNothingIsReadyOrShown() throws Exception {
        // An empty app key makes SDK setup fail, so each call answers code 9999.
        start("app", "");
        rewarded.load();
        interstitial.load();
        assertFalse(rewarded.isReady() || interstitial.isReady());
        rewarded.show(activity);
        interstitial.show(activity);
        TestAds.settle();
        String error = " code:[ 9999 ] platformCode:[  ] platformMSG:[ sdk init error ]";
        // The rewarded ad also reports the failed show, while the interstitial's show adds no
        // event.
        assertEquals(Arrays.asList("onAdLoadFailed" + error, "onAdPlayFailed" + error), rewardedEvents);
        assertEquals(Arrays.asList("onLoadFailed" + error), interstitialEvents);
    }

    @Test
    public void showWithNothingCachedAnswersNoCacheOrNothing() throws Exception {
        start("app", "key");
        // Nothing was loaded: the rewarded ad reports 4001 No Cache, while the interstitial show
        // stays silent.
        rewarded.show(activity);
        interstitial.show(activity);
        TestAds.settle();
        assertEquals(Arrays.asList("onAdPlayFailed code:[ 4001 ] platformCode:[  ] platformMSG:[ No Cache. ]"), rewardedEvents);
        assertTrue(interstitialEvents.isEmpty());
    }

    @Test
    public void noAutoRefreshAfterCloseWhenTheStrategySaysNot() throws Exception {
        start("app", "key");
        // autoRefresh 0 turns off the reload after close, so the last event is the close and
        // neither ad is ready afterwards.
        TestAds.setAutoRefresh(context, TestAds.REWARDED, 0);
        TestAds.setAutoRefresh(context, TestAds.INTERSTITIAL, 0);
        rewarded.load();
        interstitial.load();
        rewarded.show(activity);
        interstitial.show(activity);
        TestAds.settle();
        assertEquals("onAdClosed", rewardedEvents.get(rewardedEvents.size() - 1));
        assertEquals("onClosed", interstitialEvents.get(interstitialEvents.size() - 1));
        assertFalse(rewarded.isReady() || interstitial.isReady());
    }
}
