/*
 * Wraps one interstitial placement for app code: load and show are forwarded to the adapter shared
 * by every instance with the same placementId, and each adapter event comes back through
 * internalListener. internalListener posts the event to the main thread and then calls the app's
 * listener. The Activity given at construction is held weakly; resolveContext prefers it and falls
 * back to the application context. Closing an ad starts a new load when the placement strategy
 * enables auto-refresh and no load is running. isReady and show first check that the SDK context,
 * app id and app key are set, and stop early if any is missing.
 */
package app.ads.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;
import app.ads.core.api.AdLog;
import app.ads.core.common.base.SdkManager;
import app.ads.core.common.base.TrackingConst;
import app.ads.core.strategy.PlacementStrategy;
import app.ads.core.strategy.StrategyManager;
import app.ads.interstitial.impl.InterstitialAdapter;

import java.lang.ref.WeakReference;

/**
 * The ad content entity is used to request ad content and display it.
 */

public class InterstitialAd {
    public static final String TAG = InterstitialAd.class.getSimpleName();
    public String placementId;
    /**
     * Always the application context, so this object does not keep a caller's Activity alive;
     * isReady uses it, and resolveContext falls back to it.
     */
    public Context appContext;
    /**
     * Weak, so a finished Activity can still be collected; stays null when the constructor got a
     * non-Activity context.
     */
    WeakReference<Activity> activityRef;
    /**
     * Comes from InterstitialAdapter.getInstance, so load state and cached ads are shared by every
     * InterstitialAd with the same placementId.
     */
    InterstitialAdapter adapter;
    /**
     * May be null, in which case events are dropped; it is read only when each posted Runnable
     * runs, so a listener swapped in after an event fired still receives that event.
     */
    public InterstitialListener listener;

    public InterstitialAd(Context appContext, String placementId) {
        // The application context is taken from the passed context, so this field never holds the
        // Activity itself.
        this.appContext = appContext.getApplicationContext();
        if (appContext instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) appContext);
        }
        this.placementId = placementId;
        // The original context, which may be an Activity, is what reaches getInstance, not
        // appContext.
        this.adapter = InterstitialAdapter.getInstance(appContext, placementId);
    }

    /**
     * Returns the Activity from construction while it is still alive, otherwise appContext.
     */
    private Context resolveContext() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity != null) {
            return activity;
        }
        return appContext;
    }

    public void load() {
        loadAd(resolveContext(), false);
    }

    /**
     * autoRefresh is false for app-started loads and true for the reload started from onClosed;
     * the adapter copies it onto the loader it creates.
     */
    private void loadAd(final Context context, final boolean autoRefresh) {
        AdLog.log(placementId, TrackingConst.Key.FORMAT_INTERSTITIAL, TrackingConst.Key.ACTION_LOAD, TrackingConst.Key.RESULT_CALLED, "");
        // internalListener is passed instead of the app's listener so every callback goes through
        // the main-thread hop below.
        adapter.load(context, autoRefresh, internalListener);
    }

    /**
     * True only when a strategy exists for this placement, its auto-refresh value equals 1, and
     * the adapter is not already loading; with no strategy there is no refresh.
     */
    private boolean shouldAutoRefresh() {
        PlacementStrategy placementInfo = StrategyManager.getInstance(SdkManager.getInstance().getContext()).getPlacementStrategy(placementId);
        if (placementInfo != null) {
            return placementInfo.getAutoRefresh() == 1 && !adapter.isLoading();
        }
        return false;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        // With the SDK not initialised the adapter is never asked and nothing is logged to AdLog.
        if (SdkManager.getInstance().getContext() == null || TextUtils.isEmpty(SdkManager.getInstance().getAppId()) || TextUtils.isEmpty(SdkManager.getInstance().getAppKey())) {
            Log.e(TAG, "SDK init error!");
            return false;
        }
        // Readiness is checked against appContext even when an Activity is available.
        boolean isReady = adapter.isAdReady(appContext);
        AdLog.log(placementId, TrackingConst.Key.FORMAT_INTERSTITIAL, TrackingConst.Key.ACTION_IS_READY, String.valueOf(isReady), "");
        return isReady;
    }

    public void show(Activity activity) {
        showWithScenario(activity, "");
    }

    private void showWithScenario(Activity activity, String scenario) {
        // Logged before the SDK check, so show calls that are rejected are also recorded.
        AdLog.log(placementId, TrackingConst.Key.FORMAT_INTERSTITIAL, TrackingConst.Key.ACTION_SHOW, TrackingConst.Key.RESULT_CALLED, "");

        if (SdkManager.getInstance().getContext() == null || TextUtils.isEmpty(SdkManager.getInstance().getAppId()) || TextUtils.isEmpty(SdkManager.getInstance().getAppKey())) {
            Log.e(TAG, "Show error: SDK init error!");
            return;
        }
        // A null argument falls back to the Activity from construction if it is still alive.
        if (activity == null) {
            Context context = resolveContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        if (activity == null) {
            Log.e(TAG, "Interstitial Show Activity is null.");
        }
        // Still reached when no Activity was found; ShowTask then skips refreshActivityContext and
        // hands null to internalShow.
        adapter.show(activity, scenario, internalListener);
    }

    /**
     * Every adapter and ad event passes through here and is posted to the main thread before the
     * app's listener sees it.
     */
    private DeeplinkInterstitialListener internalListener = new DeeplinkInterstitialListener() {

        @Override
        public void onDeeplinkCallback(final AdInfo adInfo, final boolean success) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Deeplink results reach the app only when its listener also implements
                    // DeeplinkInterstitialListener.
                    if (listener != null && listener instanceof DeeplinkInterstitialListener) {
                        ((DeeplinkInterstitialListener) listener).onDeeplinkCallback(adInfo, success);
                    }
                }
            });
        }

        @Override
        public void onClicked(AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClicked(adInfo);
                    }
                }
            });
        }

        @Override
        public void onClosed(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onClosed(adInfo);
                    }
                }
            });
            // Runs on the callback's own thread right after onClosed is posted, so the reload can
            // start before the app's onClosed runs.
            if (shouldAutoRefresh()) {
                loadAd(resolveContext(), true);
            }
        }

        @Override
        public void onLoaded(){
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            });
        }

        @Override
        public void onLoadFailed(final AdError adError) {
            // The load state is reset before the failure is posted, so it is already reset when
            // the app's onLoadFailed runs.
            if (adapter != null) {
                adapter.resetLoadState();
            }
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoadFailed(adError);
                    }
                }
            });

        }

        @Override
        public void onPlayFailed(final AdError adError) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPlayFailed(adError);
                    }
                }
            });
        }

        @Override
        public void onShown(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onShown(adInfo);
                    }
                }
            });
        }

        @Override
        public void onPlayCompleted(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPlayCompleted(adInfo);
                    }
                }
            });
        }

        @Override
        public void onPlayStarted(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPlayStarted(adInfo);
                    }
                }
            });
        }
    };
}
