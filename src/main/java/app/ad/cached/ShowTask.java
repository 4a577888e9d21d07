package app.ad.cached;

import android.app.Activity;

import app.ad.core.common.AdLoadCallback;
import app.ad.core.common.AdLoadManager.CacheEntry;
import app.ad.core.common.AdLoadManager.TrackingInfo;
import app.ad.core.common.AdShowRecorder;
import app.ad.core.common.base.SdkContext;
import app.ad.core.common.util.ShowRecordStore;
import app.ad.core.common.util.TrackingUtils;
import app.ad.fullscreen2.FullScreenAdAdapter;
import app.ad.rewarded.RewardedVideoListener;

/**
 * Runs on a pool thread: records the show, then hands display to the main thread.
 */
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
        // One timestamp is shared by the show id, the saved record and the show report, so they
        // agree.
        long currentTimeMillis = System.currentTimeMillis();
        // Without tracking info the show id and saved record are skipped, but the show is still
        // reported with null.
        if (trackingInfo != null) {
            trackingInfo.showRequestId = this.manager.showRequestId;
            trackingInfo.scenario = this.scenario;
            trackingInfo.setShowId(TrackingUtils.createShowId(trackingInfo.getRequestId(), trackingInfo.getPlacementId(), currentTimeMillis));
            ShowRecordStore.save(this.manager.context, trackingInfo);
        }
        AdLoadCallback.EventReporter.get(this.manager.context).reportShow(13, trackingInfo, this.cacheEntry.getAdapter().getmUnitgroupInfo(), currentTimeMillis);
        AdShowRecorder.getInstance().recordShow(this.manager.context, this.cacheEntry);
        FullScreenAdAdapter fullScreenAdAdapter = (FullScreenAdAdapter) this.cacheEntry.getAdapter();
        // A null activity leaves the adapter's current context unchanged.
        if (this.activity != null) {
            fullScreenAdAdapter.refreshActivityContext(this.activity);
        }
        SdkContext.getInstance().runOnMainThread(new Callback(this, fullScreenAdAdapter));
    }
}
