/*
 * Loader for one interstitial load request: it passes the load result to the listener set by
 * InterstitialAdapter.createLoader at most once, because the listener is cleared after the first
 * result and nothing is passed once isFinished is set.
 */
package app.ads.interstitial.impl;

import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.common.AdLoader;
import app.ad.core.api.BaseAd;
import app.ads.interstitial.api.InterstitialListener;

public final class InterstitialAdImpl extends AdLoader {

    InterstitialListener listener;

    protected InterstitialAdImpl(Context context) {
        super(context);
    }

    @Override
    public final void onLoaded() {
        if (this.isFinished) {
            return;
        }
        if (listener != null) {
            listener.onLoaded();
        }
        listener = null;
    }

    @Override
    public final void release() {
        listener = null;
    }

    @Override
    public final void onAdLoaded(BaseAd ad) {

    }

    @Override
    public final void onLoadFailed(AdError internalError) {
        if (this.isFinished) {
            return;
        }
        if (listener != null) {
            listener.onLoadFailed(internalError);
        }
        listener = null;
    }
}
