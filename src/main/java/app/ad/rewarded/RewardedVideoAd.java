package app.ad.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ad.core.api.AdError;
import app.ad.core.api.AdErrorFactory;
import app.ad.core.api.AdEventLogger;
import app.ad.core.api.AdInfo;
import app.ad.core.common.base.SdkContext;
import app.ad.core.common.base.TrackingConstants;
import app.ad.core.strategy.PlacementConfig;
import app.ad.core.strategy.PlacementConfigManager;
import app.ad.cached.CachedAd;

import java.lang.ref.WeakReference;

public class RewardedVideoAd {
    final String logTag = this.getClass().getSimpleName();
    CachedAd loader;
    String placementId;
    RewardedVideoListener listener;
    Context appContext;
    WeakReference<Activity> activityRef;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
        this.appContext = context.getApplicationContext();

        if (context instanceof Activity) {
            this.activityRef = new WeakReference<>((Activity) context);
        }

        this.loader = CachedAd.getInstance(context, placementId);
    }

    public void load() {
        requestAd(getDisplayContext(), false);
    }

    private void requestAd(Context ctx, boolean isAutoRefresh) {
        AdEventLogger.log(placementId, TrackingConstants.Event.REWARDED_VIDEO, TrackingConstants.Event.LOAD,
                TrackingConstants.Event.DEFAULT_RESULT, "");
        loader.requestAd(ctx, isAutoRefresh, internalListener);
    }

    private Context getDisplayContext() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        return activity != null ? activity : appContext;
    }

    // Reload after close when the placement enables it and no load is pending.
    private boolean shouldAutoRefresh() {
        PlacementConfig placementConfig = PlacementConfigManager.getInstance(SdkContext.getInstance().getContext())
                .getConfig(placementId);
        if (placementConfig != null) {
            return placementConfig.getAutoRefresh() == 1 && !loader.isLoaded();
        }
        return false;
    }

    public void setListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        if (SdkContext.getInstance().getContext() == null ||
                TextUtils.isEmpty(SdkContext.getInstance().getAppId()) ||
                TextUtils.isEmpty(SdkContext.getInstance().getAppKey())) {

            Log.e(logTag, "SDK init error!");
            return false;
        }
        boolean ready = loader.isReady(appContext);
        AdEventLogger.log(placementId, TrackingConstants.Event.REWARDED_VIDEO, TrackingConstants.Event.IS_READY,
                String.valueOf(ready), "");
        return ready;
    }

    public void show(Activity activity) {
        showWithScenario(activity, "");
    }

    private void showWithScenario(Activity activity, String scenarioId) {
        AdEventLogger.log(placementId, TrackingConstants.Event.REWARDED_VIDEO, TrackingConstants.Event.SHOW,
                TrackingConstants.Event.DEFAULT_RESULT, "");
        if (SdkContext.getInstance().getContext() == null ||
                TextUtils.isEmpty(SdkContext.getInstance().getAppId()) ||
                TextUtils.isEmpty(SdkContext.getInstance().getAppKey())) {

            AdError error = AdErrorFactory.create("9999", "", "sdk init error");
            if (listener != null) {
                listener.onAdPlayFailed(error, AdInfo.of(null));
            }
            Log.e(logTag, "SDK init error!");
            return;
        }

        if (activity == null && appContext instanceof Activity) {
            activity = (Activity) appContext;
        }

        if (activity == null) {
            Log.e(logTag, "RewardedVideo Show Activity is null.");
        }

        loader.show(activity, scenarioId, internalListener);
    }

    private DeeplinkAdListener internalListener = new DeeplinkAdListener() {
        @Override
        public void onDeeplinkCallback(final AdInfo adInfo, final boolean isSuccess) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && listener instanceof DeeplinkAdListener) {
                        ((DeeplinkAdListener) listener).onDeeplinkCallback(adInfo, isSuccess);
                    }
                }
            });
        }

        @Override
        public void onAdLoaded() {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(final AdError errorCode) {
            if (loader != null) {
                loader.onLoadFailed();
            }
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdLoadFailed(errorCode);
                    }
                }
            });
        }

        @Override
        public void onAdPlayStart(final AdInfo entity) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdPlayStart(entity);
                    }
                }
            });
        }

        @Override
        public void onAdPlayEnd(final AdInfo entity) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdPlayEnd(entity);
                    }
                }
            });
        }

        @Override
        public void onAdPlayFailed(final AdError errorCode, final AdInfo entity) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdPlayFailed(errorCode, entity);
                    }
                }
            });
        }

        @Override
        public void onAdClosed(final AdInfo entity) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClosed(entity);
                    }
                }
            });

            if (shouldAutoRefresh()) {
                requestAd(getDisplayContext(), true);
            }
        }

        @Override
        public void onAdClicked(final AdInfo entity) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked(entity);
                    }
                }
            });
        }

        @Override
        public void onReward(final AdInfo adInfo) {
            SdkContext.getInstance().runOnMainThread(new Runnable() {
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
