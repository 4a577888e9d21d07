package app.ads.core.api;

import android.util.Log;

import app.ads.core.common.base.SdkManager;

/**
 * Logs the app's calls on an ad format while the SDK's debug log is on.
 */
public final class AdLog {
    public static void log(String placementId, String format, String action, String result, String extra) {
        if (SdkManager.getInstance().isDebugLog()) {
            Log.i("AdLog", placementId + " " + format + " " + action + " " + result + " " + extra);
        }
    }
}
