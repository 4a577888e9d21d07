package app.ads.interstitial.impl;

import android.content.Context;

import app.ads.core.common.BaseLoadRequest;
import app.ads.interstitial.api.InterstitialListener;

/**
 * Carries the caller's listener and context through the load to createLoader.
 */
final class AdRequest extends BaseLoadRequest {
    InterstitialListener listener;
    Context context;
}
