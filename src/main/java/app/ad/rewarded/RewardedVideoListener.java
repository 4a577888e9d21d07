/*
 * Callbacks that RewardedVideoAd delivers on the main thread for load, play, click, close and
 * reward events of one placement.
 */
package app.ad.rewarded;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;

public interface RewardedVideoListener {
    void onReward(AdInfo adInfo);

    void onAdLoadFailed(AdError adError);

    void onAdPlayFailed(AdError adError, AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdPlayStart(AdInfo adInfo);

    void onAdPlayEnd(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);

    void onAdLoaded();
}
