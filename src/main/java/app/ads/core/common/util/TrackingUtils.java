/*
 * createShowId joins two parts and a time with underscores, so ("p1", "t9", 1000) gives
 * "p1_t9_1000"; logEvent writes one log line per tracking event.
 */
package app.ads.core.common.util;

import android.util.Log;

import app.ads.core.common.BaseAdManager;

public final class TrackingUtils {
    public static String createShowId(String first, String second, long timeMillis) {
        return first + "_" + second + "_" + timeMillis;
    }

    public static void logEvent(BaseAdManager.TrackingInfo trackingInfo, String action, String result, String extra) {
        Log.i("TrackingUtils", action + " " + result + " " + trackingInfo + " " + extra);
    }
}
