/*
 * Forwards the GDT unified banner callbacks to the owning adapter. Load failure and success go to
 * its loadListener, and exposure, close and click go to its eventListener. Either listener may be
 * null, so each forwarding call is guarded.
 */
package com.anythink.network.gdt;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

final class BannerAdListener implements UnifiedBannerADListener {
    final GDTATBannerAdapter adapter;

    BannerAdListener(GDTATBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onNoAD(AdError adError) {

        // The banner view is cleared before the failure is reported, so after a failed load the
        // adapter holds no view.
        this.adapter.bannerView = null;
        if (this.adapter.loadListener != null) {
            // The integer code is passed as its decimal string, so code 102 becomes "102".
            this.adapter.loadListener.notifyError(String.valueOf(adError.getErrorCode()),
                    adError.getErrorMsg());
        }

    }

    @Override
    public final void onADReceive() {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyLoaded();
        }
    }

    @Override
    public final void onADExposure() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onExpose();
        }
    }

    @Override
    public final void onADClosed() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onClose();
        }
    }

    @Override
    public final void onADClicked() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onClick();
        }
    }

    /**
     * Leaving the app and overlay open or close are not reported to the adapter.
     */
    @Override
    public final void onADLeftApplication() {
    }

    @Override
    public final void onADOpenOverlay() {
    }

    @Override
    public final void onADCloseOverlay() {
    }
}
