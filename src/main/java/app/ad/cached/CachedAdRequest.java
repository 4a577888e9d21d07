package app.ad.cached;

import android.content.Context;

import app.ad.core.common.AdRequestParams;
import app.ad.rewarded.RewardedVideoListener;

/**
 * Carries the caller's listener and context through the load pipeline to createInstance.
 */
public final class CachedAdRequest extends AdRequestParams {
    RewardedVideoListener listener;
    Context context;
}
