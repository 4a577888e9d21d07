/*
 * Exercises each GDT adapter directly with placement strategies built from JSON, recording every
 * callback into one Rec that implements all the load, show and banner listener interfaces. Loads
 * go through internalLoad and shows through internalShow, and the recorded order is compared as a
 * string. The unit_id values steer the outcome: ids such as 'x1' and 'b3' fail the load with code
 * 5004.
 */
package com.anythink.network.gdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import app.ad.core.api.BaseAd;
import app.ad.fullscreen.AdObjectListener;
import app.ad.fullscreen2.AdEventCallback;
import app.ad.unready.NativeAd;
import app.ads.core.strategy.PlacementStrategy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GDTATAdaptersTest {
    /**
     * Rec keeps event names and native ad titles apart; onAdFailed and onAdError both record
     * "failed", so either failure callback reads the same.
     */
    static class Rec implements BaseAd.LoadListener, AdObjectListener, AdEventCallback,
            GDTATBannerAdapter.EventListener, NativeAdLoadCallback {
        final List<String> events = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        public void onAdDataLoaded() { events.add("data"); }
        public void notifyLoaded() { events.add("loaded"); }
        public void notifyLoaded(NativeAd... ads) { for (NativeAd ad : ads) titles.add(ad.getTitle()); }
        public void notifyError(String code, String msg) { events.add("error " + code); }
        public void onShow() { events.add("show"); }
        public void onVideoStart() { events.add("start"); }
        public void onExpose() { events.add("expose"); }
        public void onClick() { events.add("click"); }
        public void onReward() { events.add("reward"); }
        public void onVideoComplete() { events.add("complete"); }
        public void onClose() { events.add("close"); }
        public void onAdFailed(String code, String msg) { events.add("failed"); }
        public void onAdError(String code, String msg) { events.add("failed"); }
        public void onDeeplinkCallback(boolean success) { }
    }

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static Map<String, Object> network(String json) throws Exception {
        return strategy(json).getNetworkConfig();
    }

    /**
     * PlacementStrategy's constructor is not public, so it is opened by reflection. The JSON is
     * wrapped as the strategy's network object under placement id "p", and org.json accepts the
     * unquoted keys and single quotes.
     */
    static PlacementStrategy strategy(String json) throws Exception {
        Constructor<PlacementStrategy> c = PlacementStrategy.class.getDeclaredConstructor(String.class, JSONObject.class);
        c.setAccessible(true);
        return c.newInstance("p", new JSONObject("{network:" + json + "}"));
    }

    /**
     * Returns the same Rec, so a test can check the events right after the load.
     */
    Rec load(BaseAd ad, Rec rec, String json) throws Exception {
        ad.internalLoad(activity, null, strategy(json), rec);
        return rec;
    }

    @Test
    public void rewardedLoadsOnceCachedAndRewardsBeforeClose() throws Exception {
        // Both unit types must produce the same events, and the type is the assertion message, so
        // a failure names which one broke.
        for (String type : new String[]{"unified", "express"}) {
            GDTATRewardedVideoAdapter ad = new GDTATRewardedVideoAdapter();
            Rec rec = load(ad, new Rec(), "{unit_id:'1001',unit_type:'" + type + "'}");
            ad.internalShow(activity, rec);
            // reward must come before complete and close.
            assertEquals(type, "[data, loaded, show, reward, complete, close]", rec.events.toString());
        }
        // unit_id 'x1' fails the load with 5004, and nothing else is recorded.
        assertEquals("[error 5004]", load(new GDTATRewardedVideoAdapter(), new Rec(), "{unit_id:'x1'}").events.toString());
    }

    String interstitial(String json) throws Exception {
        GDTATInterstitialAdapter ad = new GDTATInterstitialAdapter();
        Rec rec = load(ad, new Rec(), json);
        ad.internalShow(activity, rec);
        return rec.events.toString();
    }

    @Test
    public void interstitialVideoCountsAsLoadedOnlyOnceCached() throws Exception {
        // Without unit_type, and with video 0, no "data" or video events are recorded.
        assertEquals("[loaded, show, close]", interstitial("{unit_id:'1002'}"));
        assertEquals("[loaded, show, close]", interstitial("{unit_id:'1002',unit_type:'express',video:0}"));
        // video:1 adds data plus the play start and completion events around the show.
        assertEquals("[data, loaded, show, start, complete, close]",
                interstitial("{unit_id:'1002',unit_type:'express',video:1}"));
    }

    @Test
    public void bannerIsExposedClickedClosedAndAFailedLoadClearsItsView() throws Exception {
        GDTATBannerAdapter banner = new GDTATBannerAdapter();
        Rec rec = load(banner, new Rec(), "{unit_id:'1003'}");
        // eventListener is set only after the load, and the display events that follow still reach
        // the Rec.
        banner.eventListener = rec;
        // The view is attached to the activity and the main looper idled before the clicks; expose
        // appears before click in the events.
        activity.setContentView(banner.bannerView);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the view records click, and clicking its first child records close.
        banner.bannerView.performClick();
        ((ViewGroup) banner.bannerView).getChildAt(0).performClick();
        assertEquals("[loaded, expose, click, close]", rec.events.toString());

        GDTATBannerAdapter failed = new GDTATBannerAdapter();
        // This Rec reads bannerView when the error arrives, so "view null" shows the failed load
        // had already cleared it.
        Rec failRec = new Rec() {
            @Override
            public void notifyError(String code, String msg) {
                events.add(code + " view " + failed.bannerView);
            }
        };
        assertEquals("[5004 view null]", load(failed, failRec, "{unit_id:'b3'}").events.toString());
    }

    @Test
    public void nativeWrapsEachItemInOrderAndAnEmptyListIsAnError() throws Exception {
        GDTATAdapter ad = new GDTATAdapter();
        Rec rec = new Rec();
        ad.loadListener = rec;
        // ad_count 3 yields three wrapped ads in order, titled by unit id and index.
        ad.loadCustomNetworkAd(activity, network("{app_id:'1',unit_id:'1004',ad_count:3}"));
        assertEquals("[1004 #1, 1004 #2, 1004 #3]", rec.titles.toString());
        // ad_count 0 yields an error with an empty code, hence the trailing space.
        ad.loadCustomNetworkAd(activity, network("{app_id:'1',unit_id:'1004',ad_count:0}"));
        assertEquals("[error ]", rec.events.toString());
    }
}
