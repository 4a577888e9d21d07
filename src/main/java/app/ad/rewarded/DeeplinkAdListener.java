/*
 * Rewarded-video listener that also learns, with the ad's info, whether a deeplink opened.
 */
package app.ad.rewarded;

import app.ads.core.api.AdInfo;

public interface DeeplinkAdListener extends RewardedVideoListener {
    void onDeeplinkCallback(AdInfo adInfo, boolean isSuccess);
}
