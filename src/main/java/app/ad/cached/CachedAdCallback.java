/*
 * Turns a full-screen adapter's playback events into tracking reports and RewardedVideoListener
 * calls for one show. onShow records the start times, onReward sets the rewarded flag, and onClose
 * reads both to report duration and close before releasing the adapter. onAdError reports the
 * failure and releases the adapter on the main thread instead. Tracking steps run only when an
 * adapter is present, and listener calls only when a listener is present.
 */
package app.ad.cached;

import android.os.SystemClock;

import app.ads.core.api.AdError;
import app.ads.core.api.ErrorCode;
import app.ads.core.api.AdInfo;
import app.ads.core.common.AdLoader;
import app.ads.core.common.BaseAdManager.TrackingInfo;
import app.ads.core.common.base.TrackingConst;
import app.ads.core.common.base.SdkManager;
import app.ads.core.common.util.TrackingUtils;
import app.ad.fullscreen2.AdEventCallback;
import app.ad.fullscreen2.FullScreenAdAdapter;
import app.ad.rewarded.DeeplinkAdListener;
import app.ad.rewarded.RewardedVideoListener;

public final class CachedAdCallback implements AdEventCallback {
    private RewardedVideoListener listener;
    private FullScreenAdAdapter adInstance;
    boolean rewarded;
    /**
     * Monotonic start time from SystemClock.elapsedRealtime, used for the shown duration so that
     * wall-clock changes do not skew it.
     */
    long showRealtime;
    /**
     * Wall-clock start time, passed to the duration report together with the close time.
     */
    long showTimeMillis = 0;

    public CachedAdCallback(FullScreenAdAdapter fullScreenAdAdapter, RewardedVideoListener rewardedVideoListener) {
        this.listener = rewardedVideoListener;
        this.adInstance = fullScreenAdAdapter;
    }

    @Override
    public final void onShow() {
        this.showTimeMillis = System.currentTimeMillis();
        this.showRealtime = SystemClock.elapsedRealtime();
        if (this.adInstance != null) {
            TrackingInfo trackingInfo = this.adInstance.getTrackingInfo();
            AdLoader.Reporter.getInstance(SdkManager.getInstance().getContext()).reportEvent(8, trackingInfo);
            AdLoader.Reporter.getInstance(SdkManager.getInstance().getContext()).reportImpression(trackingInfo, this.adInstance.getUnitGroupInfo());
            TrackingUtils.logEvent(trackingInfo, TrackingConst.Key.AD_START, TrackingConst.Key.RESULT_SUCCESS, "");
        }
        if (this.listener != null) {
            // The listener hears of the start only after the impression and start tracking have
            // been sent.
            this.listener.onAdPlayStart(AdInfo.fromAdapter(this.adInstance));
        }
    }

    @Override
    public final void onClick() {
        if (this.adInstance != null) {
            // The click is reported before the listener is told, the same order onShow uses.
            AdLoader.Reporter.getInstance(SdkManager.getInstance().getContext()).reportEvent(9, this.adInstance.getTrackingInfo());
        }
        if (this.listener != null) {
            this.listener.onAdClicked(AdInfo.fromAdapter(this.adInstance));
        }
    }

    @Override
    public final void onAdError(String errorCode, String errorMessage) {
        // The adapter's own code and message are wrapped in an error under code 4006, so the
        // listener sees both.
        AdError error = ErrorCode.getErrorCode("4006", errorCode, errorMessage);
        if (this.adInstance != null) {
            TrackingInfo trackingInfo = this.adInstance.getTrackingInfo();
            TrackingUtils.logEvent(trackingInfo, TrackingConst.Key.AD_START, TrackingConst.Key.RESULT_FAIL, error.getErrorMessage());
            AdLoader.StatsAgent.reportShowFailed(trackingInfo, error);
        }
        if (this.listener != null) {
            this.listener.onAdPlayFailed(error, AdInfo.fromAdapter(this.adInstance));
        }
        // Teardown is posted to the main thread rather than run on the thread that reported the
        // error.
        SdkManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                CachedAdCallback.this.adInstance.clearImpressionListener();
                CachedAdCallback.this.adInstance.destroy();
            }
        });
    }

    @Override
    public final void onClose() {
        if (this.adInstance != null) {
            TrackingInfo trackingInfo = this.adInstance.getTrackingInfo();
            TrackingUtils.logEvent(trackingInfo, TrackingConst.Key.AD_CLOSE, TrackingConst.Key.RESULT_SUCCESS, "");
            // Zero means onShow never ran, so no duration is reported.
            if (this.showTimeMillis != 0) {
                // Duration comes from the monotonic clock: onShow at elapsedRealtime 10000 and a
                // close at 40000 report 30000 ms, even if the wall clock moved in between.
                AdLoader.StatsAgent.reportShowTime(trackingInfo, this.rewarded, this.showTimeMillis, System.currentTimeMillis(), SystemClock.elapsedRealtime() - this.showRealtime);
            }
            // The close is reported whether or not a duration was reported above.
            AdLoader.StatsAgent.reportClose(trackingInfo, this.rewarded);
            if (this.rewarded) {
                // Failures while destroying are swallowed so that the close still reaches the
                // listener below.
                try {
                    this.adInstance.clearImpressionListener();
                    this.adInstance.destroy();
                } catch (Throwable ignored) {
                }
            } else {
                // Without a reward the ad is released after a delay
                SdkManager.getInstance().runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Same swallowed-failure handling as the rewarded path; this runnable
                        // fires 5000 ms after the close.
                        try {
                            CachedAdCallback.this.adInstance.clearImpressionListener();
                            CachedAdCallback.this.adInstance.destroy();
                        } catch (Throwable ignored) {
                        }
                    }
                }, 5000);
            }
            // Reached only when adInstance is non-null; onAdClosed fires on every close, whether
            // rewarded or not.
            if (this.listener != null) {
                this.listener.onAdClosed(AdInfo.fromAdapter(this.adInstance));
            }
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.adInstance != null) {
            TrackingInfo trackingInfo = this.adInstance.getTrackingInfo();
            AdLoader.Reporter.getInstance(SdkManager.getInstance().getContext()).reportEvent(6, trackingInfo);
            TrackingUtils.logEvent(trackingInfo, TrackingConst.Key.AD_VIDEO_END, TrackingConst.Key.RESULT_SUCCESS, "");
        }
        // onAdPlayEnd is sent even when no adapter is present, with AdInfo built from a null
        // adapter.
        if (this.listener != null) {
            this.listener.onAdPlayEnd(AdInfo.fromAdapter(this.adInstance));
        }
    }

    @Override
    public final void onReward() {
        // Read by onClose for duration tracking and to choose immediate or delayed teardown.
        this.rewarded = true;
        if (this.listener != null) {
            this.listener.onReward(AdInfo.fromAdapter(this.adInstance));
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean isSuccess) {
        // Only listeners that also implement DeeplinkAdListener receive the deeplink result;
        // others are skipped.
        if (this.listener != null && (this.listener instanceof DeeplinkAdListener)) {
            ((DeeplinkAdListener) this.listener).onDeeplinkCallback(AdInfo.fromAdapter(this.adInstance), isSuccess);
        }
    }
}
