/*
 * Wraps a per-placement CachedAd loader as a rewarded-video entry point. load and show log the
 * call, then pass the loader one internal listener that reposts each loader event to the app's
 * RewardedVideoListener on the main thread. An activity given to the constructor is held weakly
 * and preferred as the display context, with the application context used once the activity is
 * gone. isReady and show both first check that the SDK context, app id and app key are set. After
 * a close, the internal listener may request a new ad itself, depending on the placement
 * strategy's auto-refresh flag.
 */
package app.ad.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ads.core.api.AdError;
import app.ads.core.api.ErrorCode;
import app.ads.core.api.AdLog;
import app.ads.core.api.AdInfo;
import app.ads.core.common.base.SdkManager;
import app.ads.core.common.base.TrackingConst;
import app.ads.core.strategy.PlacementStrategy;
import app.ads.core.strategy.StrategyManager;
import app.ad.cached.CachedAd;

import java.lang.ref.WeakReference;

public class RewardedVideoAd {
    final String logTag = this.getClass().getSimpleName();
    /**
     * Loader taken from CachedAd.getInstance for this placement; every load, readiness check and
     * show goes through it.
     */
    CachedAd loader;
    String placementId;
    RewardedVideoListener listener;
    Context appContext;
    /**
     * Held weakly so this object does not keep a finished activity alive; stays null when the
     * constructor received a non-activity context.
     */
    WeakReference<Activity> activityRef;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
        // The application context is used for readiness checks and as the fallback display
        // context, since it outlives any activity.
        this.appContext = context.getApplicationContext();

        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }

        this.loader = CachedAd.getInstance(context, placementId);
    }

    public void load() {
        // Manual loads pass false for auto-refresh; only the close handler passes true.
        requestAd(getDisplayContext(), false);
    }

    private void requestAd(Context ctx, boolean isAutoRefresh) {
        AdLog.log(placementId, TrackingConst.Key.FORMAT_REWARDED_VIDEO, TrackingConst.Key.ACTION_LOAD,
                TrackingConst.Key.RESULT_CALLED, "");
        loader.requestAd(ctx, isAutoRefresh, internalListener);
    }

    /**
     * Example: if the constructor received an activity that has since been collected, get returns
     * null and appContext is returned instead.
     */
    private Context getDisplayContext() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        return activity != null ? activity : appContext;
    }

    // Reload after close when the placement enables it and no load is pending.
    private boolean shouldAutoRefresh() {
        // The strategy is looked up through the SDK's context, not this object's; when no strategy
        // exists the method returns false.
        PlacementStrategy placementConfig = StrategyManager.getInstance(SdkManager.getInstance().getContext())
                .getPlacementStrategy(placementId);
        if (placementConfig != null) {
            // Example: auto-refresh 1 with no load pending gives true; auto-refresh 0, or a load
            // already running, gives false, so a second request is never stacked on a running one.
            return placementConfig.getAutoRefresh() == 1 && !loader.isLoading();
        }
        return false;
    }

    public void setListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        // An uninitialised SDK reports not ready without asking the loader, and this result is not
        // logged.
        if (SdkManager.getInstance().getContext() == null ||
                TextUtils.isEmpty(SdkManager.getInstance().getAppId()) ||
                TextUtils.isEmpty(SdkManager.getInstance().getAppKey())) {

            Log.e(logTag, "SDK init error!");
            return false;
        }
        boolean ready = loader.isAdReady(appContext);
        // The readiness result is logged as the string "true" or "false".
        AdLog.log(placementId, TrackingConst.Key.FORMAT_REWARDED_VIDEO, TrackingConst.Key.ACTION_IS_READY,
                String.valueOf(ready), "");
        return ready;
    }

    public void show(Activity activity) {
        // The public show uses an empty scenario id.
        showWithScenario(activity, "");
    }

    private void showWithScenario(Activity activity, String scenarioId) {
        AdLog.log(placementId, TrackingConst.Key.FORMAT_REWARDED_VIDEO, TrackingConst.Key.ACTION_SHOW,
                TrackingConst.Key.RESULT_CALLED, "");
        if (SdkManager.getInstance().getContext() == null ||
                TextUtils.isEmpty(SdkManager.getInstance().getAppId()) ||
                TextUtils.isEmpty(SdkManager.getInstance().getAppKey())) {

            // Unlike isReady, a failed init check here also reports onAdPlayFailed with code
            // "9999" and adapter-less info, so the app is told the show did not happen.
            AdError error = ErrorCode.getErrorCode("9999", "", "sdk init error");
            if (listener != null) {
                listener.onAdPlayFailed(error, AdInfo.fromAdapter(null));
            }
            Log.e(logTag, "SDK init error!");
            return;
        }

        Context displayContext = getDisplayContext();
        // A null argument falls back to the constructor's activity while it is still alive.
        if (activity == null && displayContext instanceof Activity) {
            activity = (Activity) displayContext;
        }

        // This only logs; the loader is still called with a null activity.
        if (activity == null) {
            Log.e(logTag, "RewardedVideo Show Activity is null.");
        }

        loader.show(activity, scenarioId, internalListener);
    }

    /**
     * Each callback is reposted through runOnMainThread, and listener is read inside the Runnable,
     * so whichever listener is set when it runs receives the event.
     */
    private DeeplinkAdListener internalListener = new DeeplinkAdListener() {
        @Override
        public void onDeeplinkCallback(final AdInfo adInfo, final boolean isSuccess) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Deeplink results reach only listeners that also implement
                    // DeeplinkAdListener; a plain RewardedVideoListener does not get them.
                    if (listener != null && listener instanceof DeeplinkAdListener) {
                        ((DeeplinkAdListener) listener).onDeeplinkCallback(adInfo, isSuccess);
                    }
                }
            });
        }

        @Override
        public void onAdLoaded() {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(final AdError adError) {
            if (loader != null) {
                // The load state is reset on the calling thread before the app's callback is
                // queued, so a load started from onAdLoadFailed sees the reset state.
                loader.resetLoadState();
            }
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdLoadFailed(adError);
                    }
                }
            });
        }

        @Override
        public void onAdPlayStart(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdPlayStart(adInfo);
                    }
                }
            });
        }

        @Override
        public void onAdPlayEnd(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdPlayEnd(adInfo);
                    }
                }
            });
        }

        @Override
        public void onAdPlayFailed(final AdError adError, final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdPlayFailed(adError, adInfo);
                    }
                }
            });
        }

        @Override
        public void onAdClosed(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClosed(adInfo);
                    }
                }
            });

            // Auto-refresh runs on the calling thread right after onAdClosed is posted, not inside
            // the Runnable, so the new request can start before the app sees the close.
            if (shouldAutoRefresh()) {
                requestAd(getDisplayContext(), true);
            }
        }

        @Override
        public void onAdClicked(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked(adInfo);
                    }
                }
            });
        }

        @Override
        public void onReward(final AdInfo adInfo) {
            SdkManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onReward(adInfo);
                    }
                }
            });
        }
    };
}
