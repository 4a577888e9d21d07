/*
 * Bridges the express interstitial SDK callbacks to the interstitial adapter. Success is reported
 * at different points for the two kinds of ad: a non-video ad counts as loaded in onAdLoaded, and
 * a video ad only in onVideoCached. After a successful load the ad object is recorded with the
 * init manager under the adapter's tracking id. On close the ad is destroyed and recordClosedAd is
 * called with the same id. Show, click, video completion and close go to the eventListener when
 * one is set.
 */
package com.anythink.network.gdt;

import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.comm.util.AdError;

final class ExpressInterstitialListener implements ExpressInterstitialAdListener {

    final GDTATInterstitialAdapter adapter;


    ExpressInterstitialListener(GDTATInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded() {
        // Video ads are reported as loaded only once the video is cached
        if (!this.adapter.expressInterstitialAD.isVideoAd()) {
            if (this.adapter.loadListener != null) {
                this.adapter.loadListener.notifyLoaded();
            }

            // Any exception from looking up the tracking id or recording the ad is swallowed, so
            // the load already reported still stands.
            try {
                GDTATInitManager.getInstance().recordLoadedAd(this.adapter.getTrackingInfo().getTrackingId(),
                        this.adapter.expressInterstitialAD);
            } catch (Exception ignored) {
            }
        } else {
            // For a video ad, only the arrival of ad data is signalled here, and notifyLoaded
            // waits for onVideoCached.
            if (this.adapter.loadListener != null) {
                this.adapter.loadListener.onAdDataLoaded();
            }
        }

    }

    @Override
    public final void onVideoCached() {
        // Non-video ads were already reported in onAdLoaded, so this check keeps them from being
        // reported loaded twice.
        if (this.adapter.expressInterstitialAD.isVideoAd()) {
            if (this.adapter.loadListener != null) {
                this.adapter.loadListener.notifyLoaded();
            }

            try {
                GDTATInitManager.getInstance().recordLoadedAd(this.adapter.getTrackingInfo().getTrackingId(),
                        this.adapter.expressInterstitialAD);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onError(AdError adError) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyError(String.valueOf(adError.getErrorCode()),
                    adError.getErrorMsg());
        }
    }

    @Override
    public final void onShow() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onShow();
        }
        // onShow is sent first, then onVideoStart for video ads, so the listener always sees the
        // show before the video start.
        if (this.adapter.expressInterstitialAD != null) {
            if (this.adapter.expressInterstitialAD.isVideoAd()) {
                if (this.adapter.eventListener != null) {
                    this.adapter.eventListener.onVideoStart();
                }
            }
        }
    }

    /**
     * Exposure is not forwarded, because display is reported through onShow.
     */
    @Override
    public final void onExpose() {
    }

    @Override
    public final void onClick() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onVideoComplete();
        }
    }

    @Override
    public final void onClose() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onClose();
        }
        // The ad is destroyed only after the close is forwarded, so the listener's close handling
        // runs before teardown.
        if (this.adapter.expressInterstitialAD != null) {
            this.adapter.expressInterstitialAD.destroy();
        }

        // Uses the same tracking id that recordLoadedAd used, and failures are ignored as they are
        // on load.
        try {
            GDTATInitManager.getInstance().recordClosedAd(this.adapter.getTrackingInfo().getTrackingId());
        } catch (Exception ignored) {
        }
    }
}
