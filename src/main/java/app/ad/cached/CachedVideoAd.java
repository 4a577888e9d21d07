/*
 * Loader created by CachedAd.createLoader that passes a single load outcome to the rewarded
 * listener. onLoaded and onLoadFailed each clear adListener after firing, so only the first
 * outcome is delivered; release drops the listener too.
 */
package app.ad.cached;

import android.content.Context;

import app.ads.core.api.AdError;
import app.ad.core.api.BaseAd;
import app.ads.core.common.AdLoader;
import app.ad.rewarded.RewardedVideoListener;

public final class CachedVideoAd extends AdLoader {

    RewardedVideoListener adListener;

    protected CachedVideoAd(Context context) {
        super(context);
    }

    /**
     * Left empty; this loader reports only through onLoaded and onLoadFailed.
     */
    @Override
    public final void onAdLoaded(BaseAd ad) {
    }

    @Override
    public final void onLoaded() {
        // Results arriving after cancellation are not forwarded
        if (!this.isFinished) {
            if (this.adListener != null) {
                this.adListener.onAdLoaded();
            }
            this.adListener = null;
        }
    }

    @Override
    public final void onLoadFailed(AdError error) {
        if (!this.isFinished) {
            if (this.adListener != null) {
                this.adListener.onAdLoadFailed(error);
            }
            this.adListener = null;
        }
    }

    @Override
    public final void release() {
        this.adListener = null;
    }
}
