/*
 * Callbacks the app gets for an interstitial: load success or failure, and the display events
 * shown, play started and completed, clicked, closed and play failed.
 */
package app.ads.interstitial.api;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;

public interface InterstitialListener {
    void onLoaded();

    void onLoadFailed(AdError adError);

    void onClicked(AdInfo adInfo);

    void onClosed(AdInfo adInfo);

    void onPlayFailed(AdError adError);

    void onShown(AdInfo adInfo);

    void onPlayStarted(AdInfo adInfo);

    void onPlayCompleted(AdInfo adInfo);
}
