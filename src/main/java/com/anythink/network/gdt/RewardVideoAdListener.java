/*
 * Relays rewarded video SDK callbacks to the adapter in two load stages. onADLoad only signals
 * that ad data arrived. onVideoCached reports the ad as loaded and records rewardVideoAD with the
 * init manager under the tracking id. Show, reward, click, video completion and close go to the
 * eventListener when one is set, and a close also calls recordClosedAd with that id. Errors go to
 * notifyError with the code as a string.
 */
package com.anythink.network.gdt;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

final class RewardVideoAdListener implements RewardVideoADListener {
    final GDTATRewardedVideoAdapter adapter;

    RewardVideoAdListener(GDTATRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADLoad() {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onAdDataLoaded();
        }
    }

    @Override
    public final void onVideoCached() {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyLoaded();
        }
        // Exceptions while getting the tracking id or recording the ad are swallowed, so the
        // loaded notification already sent stands.
        try {
            GDTATInitManager.getInstance().recordLoadedAd(this.adapter.getTrackingInfo().getTrackingId(),
                    this.adapter.rewardVideoAD);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onADShow() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onShow();
        }
    }

    /**
     * Exposure is not forwarded, and onADShow supplies the show event.
     */
    @Override
    public final void onADExpose() {

    }

    /**
     * The contents of the reward map are not passed on; the listener learns only that a reward
     * happened.
     */
    @Override
    public final void onReward(Map<String, Object> map) {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onReward();
        }
    }

    public final void onReward() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onReward();
        }
    }

    @Override
    public final void onADClick() {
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

    /**
     * Unlike the interstitial listeners, this close does not destroy the ad; it only notifies the
     * listener and the init manager.
     */
    @Override
    public final void onADClose() {
        if (this.adapter.eventListener != null) {
            this.adapter.eventListener.onClose();
        }

        try {
            GDTATInitManager.getInstance().recordClosedAd(this.adapter.getTrackingInfo().getTrackingId());
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onError(AdError adError) {
        if (this.adapter.loadListener != null) {
            // Appending "" turns the integer code into its decimal string, so 102 becomes "102".
            this.adapter.loadListener.notifyError(adError.getErrorCode() + "", adError.getErrorMsg());
        }
    }
}
