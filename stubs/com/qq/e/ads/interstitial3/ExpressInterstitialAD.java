// Stand-in for the GDT ad SDK: an express interstitial, a video ad or not. Callbacks run
// synchronously on the caller's thread.
package com.qq.e.ads.interstitial3;

import com.qq.e.comm.util.AdError;

public class ExpressInterstitialAD {
    private final String unitId;
    private final boolean videoAd;
    private final ExpressInterstitialAdListener listener;
    private boolean loaded;

    public ExpressInterstitialAD(String unitId, boolean videoAd, ExpressInterstitialAdListener listener) {
        this.unitId = unitId;
        this.videoAd = videoAd;
        this.listener = listener;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public void load() {
        AdError error = AdError.forUnit(unitId);
        if (error != null) {
            listener.onError(error);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
        if (videoAd) {
            listener.onVideoCached();
        }
    }

    /**
     * Plays a loaded ad once: show, exposure, video end for a video ad, close.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onShow();
        listener.onExpose();
        if (videoAd) {
            listener.onVideoComplete();
        }
        listener.onClose();
    }

    public void destroy() {
        loaded = false;
    }
}
