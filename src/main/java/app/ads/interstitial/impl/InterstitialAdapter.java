/*
 * Per-placement manager for interstitials, kept in AdManagerRegistry so all callers with the same
 * placementId share one instance. load packs the caller's context, listener and auto-refresh flag
 * into an AdRequest for BaseAdManager.startLoad; createLoader and the notify methods read those
 * fields back. show takes an available cached ad, counts the use, and runs a ShowTask on a worker
 * thread. ShowTask stamps and reports tracking data, then displays the ad on the main thread with
 * a TrackingAdListener.
 */
package app.ads.interstitial.impl;

import android.app.Activity;
import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.common.AdLoader;
import app.ads.core.common.AdManagerRegistry;
import app.ads.core.common.BaseAdManager;
import app.ads.core.common.BaseLoadRequest;
import app.ads.core.common.ShowRecorder;
import app.ads.core.common.base.SdkManager;
import app.ads.core.common.util.ShowHistory;
import app.ads.core.common.util.ThreadUtils;
import app.ads.core.common.util.TrackingUtils;
import app.ads.interstitial.api.InterstitialListener;
import app.ad.fullscreen.FullscreenAd;

public class InterstitialAdapter extends BaseAdManager {

    private static final String TAG = InterstitialAdapter.class.getSimpleName();

    public static InterstitialAdapter getInstance(Context context, String placementId) {
        InterstitialAdapter interstitialAdapter;
        // A registry entry of another manager type for this id is not reused; a new adapter is
        // created and put under the same id.
        BaseAdManager manager = AdManagerRegistry.getInstance().get(placementId);
        if (manager != null && (manager instanceof InterstitialAdapter)) {
            interstitialAdapter = (InterstitialAdapter) manager;
        } else {
            interstitialAdapter = new InterstitialAdapter(context, placementId);
            AdManagerRegistry.getInstance().put(placementId, interstitialAdapter);
        }
        return interstitialAdapter;
    }

    private InterstitialAdapter(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public final AdLoader createLoader(BaseLoadRequest request) {
        // Relies on the request having been built by load below.
        AdRequest adRequest = (AdRequest) request;
        InterstitialAdImpl interstitialAdImpl = new InterstitialAdImpl(adRequest.context);
        interstitialAdImpl.listener = adRequest.listener;
        // Carries the auto-refresh flag from load onto the loader.
        interstitialAdImpl.setAutoRefresh(adRequest.autoRefresh);
        return interstitialAdImpl;
    }

    @Override
    public final void notifyLoaded(BaseLoadRequest request) {
        AdRequest adRequest = (AdRequest)request;
        if(adRequest.listener != null) {
            adRequest.listener.onLoaded();
        }
    }

    @Override
    public final void notifyLoadFailed(BaseLoadRequest request, AdError adError) {
        AdRequest adRequest = (AdRequest)request;
        if(adRequest.listener != null) {
            adRequest.listener.onLoadFailed(adError);
        }
    }

    public final void load(Context context, boolean autoRefresh, InterstitialListener listener) {
        AdRequest adRequest = new AdRequest();
        adRequest.context = context;
        adRequest.listener = listener;
        adRequest.autoRefresh = autoRefresh;
        // The manager's own context goes to startLoad; the caller's context travels only inside
        // the AdRequest.
        super.startLoad(this.context, "3", placementId, adRequest);
    }

    /**
     * Synchronized, so concurrent show calls on the shared adapter take a cache entry and bump its
     * show count one at a time.
     */
    public final synchronized void show(Activity activity, String scenario, InterstitialListener interstitialListener) {
        BaseAdManager.CacheEntry cacheEntry = super.getAvailableCache(activity, true);
        // With no available entry, or one whose adapter is not a FullscreenAd, the call ends
        // silently and the listener gets no callback.
        if(cacheEntry != null && (cacheEntry.getAdapter() instanceof FullscreenAd)) {
            onCacheUsed(cacheEntry);
            onShow();
            // The count is raised here on the calling thread, before the worker task runs.
            cacheEntry.setShowCount(cacheEntry.getShowCount() + 1);
            ThreadUtils.Worker.getInstance().execute(new ShowTask(this, cacheEntry, activity, scenario, interstitialListener));
        }

    }

    /**
     * Carries everything one show needs from the calling thread to the worker thread.
     */
    final class ShowTask implements Runnable {

        final BaseAdManager.CacheEntry holder;
        final Activity activity;
        final String scenario;
        final InterstitialAdapter adapter;
        final InterstitialListener listener;

        ShowTask(InterstitialAdapter interstitialAdapter, BaseAdManager.CacheEntry holder, Activity activity, String scenario, InterstitialListener interstitialListener) {
            adapter = interstitialAdapter;
            this.holder = holder;
            this.activity = activity;
            this.scenario = scenario;
            listener = interstitialListener;
        }

        @Override
        public final void run() {
            final FullscreenAd fullscreenAd = (FullscreenAd)holder.getAdapter();
            // With a null activity the ad keeps whatever context it already had.
            if(activity != null) {
                fullscreenAd.refreshActivityContext(activity);
            }
            BaseAdManager.TrackingInfo trackingInfo = holder.getAdapter().getTrackingInfo();
            // One timestamp feeds both the show id and reportShow, so the two records match.
            long currentTimeMillis = System.currentTimeMillis();
            // Without tracking info no show id is made and no history is saved, but record and
            // reportShow below still run.
            if (trackingInfo != null) {
                trackingInfo.requestId = adapter.requestId;
                trackingInfo.scenario = scenario;
                trackingInfo.setShowId(TrackingUtils.createShowId(trackingInfo.getPlacementId(), trackingInfo.getAdSourceId(), currentTimeMillis));
                ShowHistory.save(adapter.context, trackingInfo);
            }
            ShowRecorder.getInstance().record(adapter.context, holder);
            AdLoader.Reporter.getInstance(adapter.context).reportShow(13, trackingInfo, holder.getAdapter().getUnitGroupInfo(), currentTimeMillis);
            // Display happens on the main thread
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // A new TrackingAdListener is made for each show, wrapping the listener passed
                    // to show (InterstitialAd's internalListener).
                    fullscreenAd.internalShow(activity, new TrackingAdListener(fullscreenAd, listener));
                }
            });
        }
    }
}
