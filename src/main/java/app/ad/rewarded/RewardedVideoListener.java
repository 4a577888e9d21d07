package app.ad.rewarded;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;

public interface RewardedVideoListener {
    void onReward(AdInfo entity);

    void onAdLoadFailed(AdError errorCode);

    void onAdPlayFailed(AdError errorCode, AdInfo entity);

    void onAdClicked(AdInfo entity);

    void onAdPlayStart(AdInfo entity);

    void onAdPlayEnd(AdInfo entity);

    void onAdClosed(AdInfo entity);

    void onAdLoaded();
}
