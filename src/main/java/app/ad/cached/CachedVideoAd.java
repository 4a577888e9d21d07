package app.ad.cached;

import android.content.Context;

import app.ad.core.api.AdError;
import app.ad.core.api.BaseAd;
import app.ad.core.common.AdLoadCallback;
import app.ad.rewarded.RewardedVideoListener;

/**
 * Load callback for one CachedAd request; each result is forwarded at most once.
 */
public final class CachedVideoAd extends AdLoadCallback {

    RewardedVideoListener adListener;

    protected CachedVideoAd(Context context) {
        super(context);
    }

    /**
     * Nothing is forwarded on load.
     */
    @Override
    public final void onAdLoaded(BaseAd ad) {
    }

    @Override
    public final void onAdShown() {
        // Results arriving after cancellation are not forwarded
        if (!this.isCancelled) {
            if (this.adListener != null) {
                this.adListener.onAdDismissed();
            }
            // Cleared after the first result, so any later result reaches nobody.
            this.adListener = null;
        }
    }

    @Override
    public final void onAdFailed(AdError error) {
        if (!this.isCancelled) {
            if (this.adListener != null) {
                this.adListener.onAdError(error);
            }
            this.adListener = null;
        }
    }

    @Override
    public final void clearListener() {
        this.adListener = null;
    }
}
