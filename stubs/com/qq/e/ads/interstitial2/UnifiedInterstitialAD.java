// Stand-in for the GDT ad SDK: a unified interstitial. Callbacks run synchronously on the caller's
// thread.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String unitId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(String unitId, UnifiedInterstitialADListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void load() {
        AdError error = AdError.forUnit(unitId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        loaded = true;
        listener.onADReceive();
    }

    /**
     * Plays a loaded ad once: open, exposure, close.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }

    public void destroy() {
        loaded = false;
    }
}
