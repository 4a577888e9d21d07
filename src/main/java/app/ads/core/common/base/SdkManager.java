/*
 * Holds the application context, app id and key that init stores, plus the debug-log flag AdLog
 * reads. BaseAdManager.startLoad refuses to load until context, id and key are all set.
 */
package app.ads.core.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The SDK's entry: holds what init gives and runs work on the main thread.
 */
public final class SdkManager {
    public static final String VERSION = "1.0.0";
    private static final SdkManager INSTANCE = new SdkManager();

    private Context context;
    private String appId;
    private String appKey;
    private boolean debugLog;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public static void setDebugLog(boolean debugLog) {
        INSTANCE.debugLog = debugLog;
    }

    public static String getSdkVersion() {
        return VERSION;
    }

    public static void setContext(Context context) {
        // Stores the application context so the singleton never holds an activity; a null argument
        // throws NullPointerException here.
        INSTANCE.context = context.getApplicationContext();
    }

    public static void init(Context context, String appId, String appKey) {
        setContext(context);
        INSTANCE.appId = appId;
        INSTANCE.appKey = appKey;
        Log.i("SdkManager", "init " + VERSION + " appId=" + appId);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; running inline there
        // keeps the call synchronous instead of waiting for the next message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so the runnable runs no sooner than delayMillis
        // later.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
