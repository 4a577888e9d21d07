/*
 * Checks how MyActivity sets up the ad SDK from its string resources and turns ad results into
 * messages sent to the Unity player. Before each test the SDK is reset with no app id or key and
 * the recorded UnityPlayer messages are cleared, so building the activity is what sets the SDK up.
 */
package com.unity3d.jdxgx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.ad.rewarded.RewardedVideoAd;
import app.ads.core.common.base.SdkManager;
import app.ads.core.strategy.TestAds;
import app.ads.interstitial.api.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshAdState() throws Exception {
        TestAds.reset(context, null, null);
        UnityPlayer.sentMessages.clear();
    }

    /**
     * A new ad object for the same placement reports the shared cached state, so it shows whether
     * the activity's own ad is loaded.
     */
    RewardedVideoAd rewarded() {
        return new RewardedVideoAd(context, context.getString(R.string.rewarded_placement_id));
    }

    InterstitialAd interstitial() {
        return new InterstitialAd(context, context.getString(R.string.interstitial_placement_id));
    }

    @Test
    public void startSetsTheSdkUpAndLoadsBothAds() {
        // setup alone, with no settle, leaves both ads ready, so their loads finish while the
        // activity is created.
        Robolectric.buildActivity(MyActivity.class).setup();
        assertEquals(context.getString(R.string.app_id), SdkManager.getInstance().getAppId());
        assertEquals(context.getString(R.string.app_key), SdkManager.getInstance().getAppKey());
        assertTrue(SdkManager.getInstance().isDebugLog());
        assertTrue(rewarded().isReady());
        assertTrue(interstitial().isReady());
    }

    @Test
    public void showVideoAdRewardsTheGameAndLoadsTheNext() throws Exception {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        activity.showVideoAd();
        TestAds.settle();
        // Exactly one message reaches the Panel object, and the rewarded ad is ready again
        // afterwards.
        assertEquals(Collections.singletonList("Panel/FinishVideoAdAndGetForgetPoint()"), UnityPlayer.sentMessages);
        assertTrue(rewarded().isReady());
    }

    @Test
    public void showAdGivesASecondLifeOnCloseAndLoadsAgain() throws Exception {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        activity.showAd();
        TestAds.settle();
        // Exactly one message reaches the Panel object, and the interstitial is ready again
        // afterwards.
        assertEquals(Collections.singletonList("Panel/FinishAdAndGetSecondLife()"), UnityPlayer.sentMessages);
        assertTrue(interstitial().isReady());
    }

    @Test
    public void showsLoadInsteadWhenNothingIsReady() throws Exception {
        for (String id : Arrays.asList(TestAds.REWARDED, TestAds.INTERSTITIAL)) {
            // Strategies are edited before the activity is built, so its first loads get no fill.
            TestAds.strategy(context, id).getNetworkConfig().put("unit_id", "nofill");
        }
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertFalse(rewarded().isReady() || interstitial().isReady());
        // Valid ids are restored first; with nothing ready, each show call loads instead and sends
        // no message.
        TestAds.strategy(context, TestAds.REWARDED).getNetworkConfig().put("unit_id", "1000000000001");
        TestAds.strategy(context, TestAds.INTERSTITIAL).getNetworkConfig().put("unit_id", "1000000000002");
        activity.showVideoAd();
        activity.showAd();
        TestAds.settle();
        assertTrue(UnityPlayer.sentMessages.isEmpty());
        assertTrue(rewarded().isReady() && interstitial().isReady());
    }
}
