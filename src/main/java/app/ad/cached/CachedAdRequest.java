/*
 * Carries the caller's listener and context from CachedAd.requestAd into createLoader.
 */
package app.ad.cached;

import android.content.Context;

import app.ads.core.common.BaseLoadRequest;
import app.ad.rewarded.RewardedVideoListener;

public final class CachedAdRequest extends BaseLoadRequest {
    RewardedVideoListener listener;
    Context context;
}
