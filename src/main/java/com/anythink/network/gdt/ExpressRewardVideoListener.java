/*
 * Listener the network's rewarded-video ad calls. Load results go to the adapter's loadListener
 * and display events to its eventListener, each skipped when that listener is null. A load is
 * complete only at onVideoCached, which records the loaded ad under the adapter's tracking id;
 * onClose records the close under the same id.
 */
package com.anythink.network.gdt;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

final class ExpressRewardVideoListener implements ExpressRewardVideoAdListener {

    final GDTATRewardedVideoAdapter adapter;

    ExpressRewardVideoListener(GDTATRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Data-only signal; notifyLoaded waits for onVideoCached.
     */
    @Override
    public final void onAdLoaded() {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdDataLoaded();
        }

    }

    @Override
    public final void onVideoCached() {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyLoaded();
        }

        // Tracking after notifyLoaded, with errors ignored, so the load outcome never depends on
        // it.
        try {
            // A null tracking info also throws here and is swallowed, so the load stays reported.
            GDTATInitManager.getInstance().recordLoadedAd(this.adapter.getTrackingInfo().getTrackingId(),
                    this.adapter.expressRewardVideoAD);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onShow() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onShow();
        }
    }

    /**
     * onShow is the only display-start event passed on.
     */
    @Override
    public final void onExpose() {
    }

    /**
     * Same forwarding as the map overload, so a reward through either path reaches the listener.
     */
    public final void onReward() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onReward();
        }
    }

    @Override
    public final void onReward(Map<String, Object> map) {
        // The map's contents are not passed on; the event listener learns only that a reward
        // happened.
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onReward();
        }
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

        // Unlike the express interstitial, the ad is not destroyed on close; only the close is
        // recorded.
        try {
            GDTATInitManager.getInstance().recordClosedAd(this.adapter.getTrackingInfo().getTrackingId());
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onError(AdError adError) {
        if (this.adapter.loadListener != null) {
            // Concatenation turns the int code into text, so 5004 becomes "5004" before it reaches
            // the load listener.
            this.adapter.loadListener.notifyError(adError.getErrorCode() + "", adError.getErrorMsg());
        }
    }
}
