/*
 * Receives callbacks from one displayed FullscreenAd, reports each to tracking and stats, then
 * forwards it to the InterstitialListener given by ShowTask. Reporting is skipped when adObject is
 * null; onVideoStart, onVideoComplete and onAdFailed still notify the listener then, while
 * onClick, onShow and onClose do not. onVideoStart records the start times that onClose turns into
 * a show duration. onClose also clears and destroys the ad object before the listener hears of the
 * close.
 */
package app.ads.interstitial.impl;

import android.os.SystemClock;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;
import app.ads.core.api.ErrorCode;
import app.ads.core.common.AdLoader;
import app.ads.core.common.BaseAdManager;
import app.ads.core.common.base.SdkManager;
import app.ads.core.common.base.TrackingConst;
import app.ads.core.common.util.TrackingUtils;
import app.ads.interstitial.api.DeeplinkInterstitialListener;
import app.ads.interstitial.api.InterstitialListener;
import app.ad.fullscreen.AdObjectListener;
import app.ad.fullscreen.FullscreenAd;

/**
 * Action listeners triggered by the Ad itself, and Ad actions reporting.
 */

public final class TrackingAdListener implements AdObjectListener {

    /**
     * May be null, in which case events are only reported, not forwarded.
     */
    InterstitialListener listener;

    FullscreenAd adObject;

    /**
     * Ad action reporting, recorded start display time
     */
    long startTime;
    /**
     * Elapsed-realtime start, so the reported duration is not affected by changes to the wall
     * clock.
     */
    long startElapsedTime;

    public TrackingAdListener(FullscreenAd adObject, InterstitialListener listener) {
        this.listener = listener;
        this.adObject = adObject;
    }

    @Override
    public final void onVideoStart() {
        startTime = System.currentTimeMillis();
        // For example, a start at elapsed 10,000 ms and a close at 25,000 ms give onClose a
        // duration of 15,000 ms.
        startElapsedTime = SystemClock.elapsedRealtime();
        if (this.adObject != null) {
            BaseAdManager.TrackingInfo trackingInfo = adObject.getTrackingInfo();
            TrackingUtils.logEvent(trackingInfo, TrackingConst.Key.AD_START, TrackingConst.Key.RESULT_SUCCESS, "");
            AdLoader.Reporter.getInstance(SdkManager.getInstance().getContext()).reportImpression(trackingInfo, this.adObject.getUnitGroupInfo());
        }
        if (listener != null) {
            // Called on whatever thread the ad reports from; any main-thread hop is the listener's
            // own job.
            listener.onPlayStarted(AdInfo.fromAdapter(this.adObject));
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.adObject != null) {
            BaseAdManager.TrackingInfo trackingInfo = adObject.getTrackingInfo();
            TrackingUtils.logEvent(trackingInfo, TrackingConst.Key.AD_VIDEO_END, TrackingConst.Key.RESULT_SUCCESS, "");
            AdLoader.Reporter.getInstance(SdkManager.getInstance().getContext()).reportEvent(6, trackingInfo);
        }

        if (listener != null) {
            listener.onPlayCompleted(AdInfo.fromAdapter(this.adObject));
        }
    }

    @Override
    public final void onAdFailed(String code, String msg) {
        // Every display failure is wrapped under the same code string, with the network's code and
        // message attached.
        AdError adError = ErrorCode.getErrorCode("4006", code, msg);
        // The failure is reported only when there is an ad object, but the listener is told either
        // way.
        if (this.adObject != null) {
            AdLoader.StatsAgent.reportShowFailed(this.adObject.getTrackingInfo(), adError);
        }
        if (listener != null) {
            listener.onPlayFailed(adError);
        }
    }

    @Override
    public final void onClick() {
        if (this.adObject != null) {
            BaseAdManager.TrackingInfo trackingInfo = adObject.getTrackingInfo();
            AdLoader.Reporter.getInstance(SdkManager.getInstance().getContext()).reportEvent(9, trackingInfo);
            // Unlike onVideoStart, the listener is skipped here when adObject is null.
            if (listener != null) {
                listener.onClicked(AdInfo.fromAdapter(this.adObject));
            }
        }
    }

    @Override
    public final void onShow() {
        if (this.adObject != null) {
            BaseAdManager.TrackingInfo trackingInfo = adObject.getTrackingInfo();
            AdLoader.Reporter.getInstance(SdkManager.getInstance().getContext()).reportEvent(8, trackingInfo);
            if (listener != null) {
                listener.onShown(AdInfo.fromAdapter(this.adObject));
            }
        }
    }

    @Override
    public final void onDeeplinkCallback(boolean isSuccess) {
        // Forwarded only to deeplink-aware listeners, and without checking adObject.
        if (listener != null && listener instanceof DeeplinkInterstitialListener) {
            ((DeeplinkInterstitialListener) listener).onDeeplinkCallback(AdInfo.fromAdapter(adObject), isSuccess);
        }
    }

    @Override
    public final void onClose() {
        if (this.adObject != null) {
            BaseAdManager.TrackingInfo trackingInfo = adObject.getTrackingInfo();
            TrackingUtils.logEvent(trackingInfo, TrackingConst.Key.AD_CLOSE, TrackingConst.Key.RESULT_SUCCESS, "");
            // startTime stays 0 when onVideoStart never ran, so a close without a start reports no
            // show time.
            if (startTime != 0) {
                // Gets both wall-clock ends plus the elapsed-time duration.
                AdLoader.StatsAgent.reportShowTime(trackingInfo, false, startTime, System.currentTimeMillis(), SystemClock.elapsedRealtime() - startElapsedTime);
            }
            // Sent whether or not a start was seen.
            AdLoader.StatsAgent.reportClose(trackingInfo, false);

            // Listener cleanup or destroy may throw. The error is ignored so the app still
            // receives onClosed.
            try {
                adObject.clearImpressionListener();
                adObject.destroy();
            } catch (Throwable ignored) {
            }
            if (listener != null) {
                // AdInfo is built from the ad object after destroy has already been called on it.
                listener.onClosed(AdInfo.fromAdapter(this.adObject));
            }
        }
    }
}
