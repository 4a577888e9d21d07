/*
 * Relays the unified interstitial callbacks to the interstitial adapter. A received ad is reported
 * loaded at once, without waiting for video caching, and unifiedInterstitialAD is recorded with
 * the init manager under the adapter's tracking id. Opening maps to a show event. Closing notifies
 * the listener, destroys the ad and calls recordClosedAd. A no-ad result goes to notifyError.
 */
package com.anythink.network.gdt;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

final class InterstitialAdListener implements UnifiedInterstitialADListener {

    final GDTATInterstitialAdapter adapter;


    InterstitialAdListener(GDTATInterstitialAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public final void onADReceive() {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyLoaded();
        }

        // If anything throws while getting the tracking id or recording the ad, it is swallowed
        // after notifyLoaded has already run.
        try {
            GDTATInitManager.getInstance().recordLoadedAd(this.adapter.getTrackingInfo().getTrackingId(),
                    this.adapter.unifiedInterstitialAD);
        } catch (Exception ignored) {
        }
    }

    /**
     * Load was already reported in onADReceive, so video caching adds nothing here.
     */
    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onNoAD(AdError adError) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyError(String.valueOf(adError.getErrorCode()),
                    adError.getErrorMsg());
        }
    }

    @Override
    public final void onADOpened() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onShow();
        }
    }

    /**
     * Exposure is not forwarded, because onADOpened supplies the show event.
     */
    @Override
    public final void onADExposure() {

    }

    @Override
    public final void onADClicked() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onClick();
        }
    }

    @Override
    public final void onADLeftApplication() {
    }

    @Override
    public final void onADClosed() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onClose();
        }
        // The ad is destroyed after the close is forwarded, and it is not reused.
        if (this.adapter.unifiedInterstitialAD != null) {
            this.adapter.unifiedInterstitialAD.destroy();
        }

        try {
            GDTATInitManager.getInstance().recordClosedAd(this.adapter.getTrackingInfo().getTrackingId());
        } catch (Exception ignored) {
        }
    }
}
