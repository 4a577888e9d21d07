/*
 * Finishes a show off the caller's thread: it stamps the cache entry's tracking info with the
 * manager's request id, the scenario and a fresh show id, and saves it to show history. It then
 * reports the show and records the entry. Last, it points the adapter at the activity and posts a
 * Callback to the main thread.
 */
package app.ad.cached;

import android.app.Activity;

import app.ads.core.common.AdLoader;
import app.ads.core.common.BaseAdManager.CacheEntry;
import app.ads.core.common.BaseAdManager.TrackingInfo;
import app.ads.core.common.ShowRecorder;
import app.ads.core.common.base.SdkManager;
import app.ads.core.common.util.ShowHistory;
import app.ads.core.common.util.TrackingUtils;
import app.ad.fullscreen2.FullScreenAdAdapter;
import app.ad.rewarded.RewardedVideoListener;

final class ShowTask implements Runnable {
    final RewardedVideoListener listener;

    final Activity activity;
    final CacheEntry cacheEntry;
    final String scenario;
    final CachedAd manager;

    ShowTask(CachedAd cachedAd, CacheEntry cacheEntry, String scenario, Activity activity, RewardedVideoListener rewardedVideoListener) {
        this.manager = cachedAd;
        this.cacheEntry = cacheEntry;
        this.scenario = scenario;
        this.activity = activity;
        this.listener = rewardedVideoListener;
    }

    @Override
    public final void run() {
        TrackingInfo trackingInfo = this.cacheEntry.getAdapter().getTrackingInfo();
        // One timestamp feeds both the show id and the show report so the two agree.
        long currentTimeMillis = System.currentTimeMillis();
        if (trackingInfo != null) {
            trackingInfo.requestId = this.manager.requestId;
            trackingInfo.scenario = this.scenario;
            trackingInfo.setShowId(TrackingUtils.createShowId(trackingInfo.getRequestId(), trackingInfo.getPlacementId(), currentTimeMillis));
            ShowHistory.save(this.manager.context, trackingInfo);
        }
        // Runs even when trackingInfo is null, in which case the report receives null.
        AdLoader.Reporter.getInstance(this.manager.context).reportShow(13, trackingInfo, this.cacheEntry.getAdapter().getUnitGroupInfo(), currentTimeMillis);
        ShowRecorder.getInstance().record(this.manager.context, this.cacheEntry);
        // The cast holds because CachedAd.show only creates a ShowTask when the entry's adapter is
        // a FullScreenAdAdapter.
        FullScreenAdAdapter fullScreenAdAdapter = (FullScreenAdAdapter) this.cacheEntry.getAdapter();
        if (this.activity != null) {
            fullScreenAdAdapter.refreshActivityContext(this.activity);
        }
        SdkManager.getInstance().runOnMainThread(new Callback(this, fullScreenAdAdapter));
    }
}
