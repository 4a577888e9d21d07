package app.ad.cached;

import android.os.SystemClock;

import app.ad.core.api.AdError;
import app.ad.core.api.AdErrorFactory;
import app.ad.core.api.AdInfo;
import app.ad.core.common.AdLoadCallback;
import app.ad.core.common.AdLoadManager.TrackingInfo;
import app.ad.core.common.base.AdConst;
import app.ad.core.common.base.SdkContext;
import app.ad.core.common.util.TrackingUtils;
import app.ad.fullscreen2.AdEventCallback;
import app.ad.fullscreen2.FullScreenAdAdapter;
import app.ad.rewarded.DeeplinkAdListener;
import app.ad.rewarded.RewardedVideoListener;

/**
 * Bridges one adapter's display events to tracking and to the caller's listener; the listener may
 * be null.
 */
public final class CachedAdCallback implements AdEventCallback {
    private RewardedVideoListener listener;
    private FullScreenAdAdapter adInstance;
    boolean rewarded;
    long showRealtime;
    long showTimeMillis = 0;

    public CachedAdCallback(FullScreenAdAdapter fullScreenAdAdapter, RewardedVideoListener rewardedVideoListener) {
        this.listener = rewardedVideoListener;
        this.adInstance = fullScreenAdAdapter;
    }

    @Override
    public final void onImpression() {
        // Both clocks are read: wall time for the reported start, and elapsed realtime for a
        // duration unaffected by clock changes.
        this.showTimeMillis = System.currentTimeMillis();
        this.showRealtime = SystemClock.elapsedRealtime();
        if (this.adInstance != null) {
            TrackingInfo trackingInfo = this.adInstance.getTrackingInfo();
            AdLoadCallback.EventReporter.get(SdkContext.getInstance().getContext()).reportEvent(8, trackingInfo);
            AdLoadCallback.EventReporter.get(SdkContext.getInstance().getContext()).reportImpression(trackingInfo, this.adInstance.getmUnitgroupInfo());
            TrackingUtils.logEvent(trackingInfo, AdConst.TrackLog.SHOW, AdConst.TrackLog.SUCCESS, "");
        }
        if (this.listener != null) {
            this.listener.onAdLoaded(AdInfo.fromAdapter(this.adInstance));
        }
    }

    @Override
    public final void onAdClicked() {
        if (this.adInstance != null) {
            AdLoadCallback.EventReporter.get(SdkContext.getInstance().getContext()).reportEvent(9, this.adInstance.getTrackingInfo());
        }
        if (this.listener != null) {
            this.listener.onAdClicked(AdInfo.fromAdapter(this.adInstance));
        }
    }

    @Override
    public final void onAdError(String errorCode, String errorMessage) {
        // 4006 marks a failure during show; the adapter's own code and message are kept inside the
        // error.
        AdError error = AdErrorFactory.create("4006", errorCode, errorMessage);
        if (this.adInstance != null) {
            TrackingInfo trackingInfo = this.adInstance.getTrackingInfo();
            TrackingUtils.logEvent(trackingInfo, AdConst.TrackLog.SHOW, AdConst.TrackLog.FAIL, error.getErrorMessage());
            AdLoadCallback.ShowTracker.trackShowError(trackingInfo, error);
        }
        if (this.listener != null) {
            this.listener.onAdShowError(error, AdInfo.fromAdapter(this.adInstance));
        }
        // Teardown runs on the main thread after the listener has been told.
        SdkContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                CachedAdCallback.this.adInstance.clearImpressionListener();
                CachedAdCallback.this.adInstance.destory();
            }
        });
    }

    @Override
    public final void onAdClosed() {
        if (this.adInstance != null) {
            TrackingInfo trackingInfo = this.adInstance.getTrackingInfo();
            TrackingUtils.logEvent(trackingInfo, AdConst.TrackLog.CLOSE, AdConst.TrackLog.SUCCESS, "");
            // Zero means onImpression never ran, so no duration is reported.
            if (this.showTimeMillis != 0) {
                AdLoadCallback.ShowTracker.trackShowDuration(trackingInfo, this.rewarded, this.showTimeMillis, System.currentTimeMillis(), SystemClock.elapsedRealtime() - this.showRealtime);
            }
            AdLoadCallback.ShowTracker.trackClose(trackingInfo, this.rewarded);
            // Rewarded ads are torn down at once; any failure during teardown is ignored.
            if (this.rewarded) {
                try {
                    this.adInstance.clearImpressionListener();
                    this.adInstance.destory();
                } catch (Throwable ignored) {
                }
            } else {
                // Without a reward the ad is released after a delay
                SdkContext.getInstance().runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            CachedAdCallback.this.adInstance.clearImpressionListener();
                            CachedAdCallback.this.adInstance.destory();
                        } catch (Throwable ignored) {
                        }
                    }
                }, 5000);
            }
            // Reached only when adInstance is non-null; onAdRewarded fires on every close, whether
            // rewarded or not.
            if (this.listener != null) {
                this.listener.onAdRewarded(AdInfo.fromAdapter(this.adInstance));
            }
        }
    }

    @Override
    public final void onVideoEnd() {
        if (this.adInstance != null) {
            TrackingInfo trackingInfo = this.adInstance.getTrackingInfo();
            AdLoadCallback.EventReporter.get(SdkContext.getInstance().getContext()).reportEvent(6, trackingInfo);
            TrackingUtils.logEvent(trackingInfo, AdConst.TrackLog.VIDEO_END, AdConst.TrackLog.SUCCESS, "");
        }
        if (this.listener != null) {
            this.listener.onAdVideoComplete(AdInfo.fromAdapter(this.adInstance));
        }
    }

    @Override
    public final void onReward() {
        // Read by onAdClosed for duration tracking and to choose immediate or delayed teardown.
        this.rewarded = true;
        if (this.listener != null) {
            this.listener.onAdShown(AdInfo.fromAdapter(this.adInstance));
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean isSuccess) {
        // Only listeners that also implement DeeplinkAdListener get the deeplink result.
        if (this.listener != null && (this.listener instanceof DeeplinkAdListener)) {
            ((DeeplinkAdListener) this.listener).onDeeplinkCallback(AdInfo.fromAdapter(this.adInstance), isSuccess);
        }
    }
}
