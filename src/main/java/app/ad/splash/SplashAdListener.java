/*
 * Callbacks for a splash ad being loaded with extra info, shown, clicked, dismissed, and for a
 * deeplink result.
 */
package app.ad.splash;

import android.content.Context;

import app.ad.core.api.AdExtraInfo;

public interface SplashAdListener {
    void onDeeplinkCallback(boolean isSuccess);

    void onSplashAdClicked();

    void onSplashAdDismissed();

    void onSplashAdLoaded(Context context, AdExtraInfo info);

    void onSplashAdShown();
}
