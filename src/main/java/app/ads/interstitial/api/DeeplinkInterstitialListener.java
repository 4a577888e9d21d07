/*
 * Interstitial listener that also learns, with the ad's info, whether a deeplink opened.
 */
package app.ads.interstitial.api;

import app.ads.core.api.AdInfo;

public interface DeeplinkInterstitialListener extends InterstitialListener {
    void onDeeplinkCallback(AdInfo adInfo, boolean isSuccess);
}
