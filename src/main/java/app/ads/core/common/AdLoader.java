/*
 * The manager makes one loader per request. load creates the adapter class that the strategy names
 * by reflection, gives it fresh tracking info carrying the manager's current request id, and
 * listens for its outcome. On success the adapter is cached in the manager, then finish calls
 * onAdLoaded and onLoaded; on failure finish calls onLoadFailed. finish acts at most once per
 * loader, then marks it finished and calls release. Reporter and StatsAgent only log what they are
 * given.
 */
package app.ads.core.common;

import android.content.Context;
import android.util.Log;

import app.ad.core.api.BaseAd;
import app.ads.core.api.AdError;
import app.ads.core.api.ErrorCode;
import app.ads.core.strategy.PlacementStrategy;

/**
 * Loads one request's ad and delivers its one outcome; nothing is delivered once isFinished is set.
 */
public abstract class AdLoader {
    private static final String TAG = AdLoader.class.getSimpleName();

    protected Context context;
    /**
     * Set by finish once the subclass callbacks have returned; any later outcome from the adapter
     * is dropped.
     */
    public boolean isFinished;
    boolean autoRefresh;
    String appId;
    String placementId;

    protected AdLoader(Context context) {
        this.context = context;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setIds(String appId, String placementId) {
        this.appId = appId;
        this.placementId = placementId;
    }

    public abstract void onAdLoaded(BaseAd ad);

    public abstract void onLoaded();

    public abstract void onLoadFailed(AdError error);

    public abstract void release();

    /**
     * Makes the adapter that the strategy names and loads it; a loaded ad is cached in the manager.
     */
    final void load(final BaseAdManager manager, PlacementStrategy strategy) {
        Log.i(TAG, "app " + appId + " placement " + placementId + " autoRefresh " + autoRefresh + " via " + strategy);
        final BaseAd ad;
        try {
            // The class needs a no-arg constructor reachable from here; a missing class, a missing
            // or inaccessible constructor, or a throwing constructor all land in the catch.
            ad = (BaseAd) Class.forName(strategy.getAdapterClassName()).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Finishes with SDK code 2001 and an empty network code, with the class name in the
            // message.
            finish(null, ErrorCode.getErrorCode("2001", "", "No adapter: " + strategy.getAdapterClassName()));
            return;
        }
        // The ad source id is the adapter class name, so AdInfo's adSourceId names the adapter
        // class; the request id is read from the manager at this moment.
        BaseAdManager.TrackingInfo trackingInfo = new BaseAdManager.TrackingInfo(placementId, strategy.getAdapterClassName(), manager.requestId);
        ad.internalLoad(context, trackingInfo, strategy, new BaseAd.LoadListener() {
            @Override
            public void onAdDataLoaded() {
                Log.i(TAG, "ad data loaded " + placementId);
            }

            @Override
            public void notifyLoaded() {
                // Checked so that an adapter reporting loaded after this loader already finished
                // is not added to the manager's cache.
                if (!isFinished) {
                    manager.addCache(ad);
                }
                finish(ad, null);
            }

            @Override
            public void notifyError(String code, String msg) {
                // The network's code and message become platformCode and platformMsg under SDK
                // code 2001.
                finish(null, ErrorCode.getErrorCode("2001", code, msg));
            }
        });
    }

    /**
     * A non-null ad takes the success path and error is ignored. isFinished is set only after the
     * callbacks return, and release runs last.
     */
    private void finish(BaseAd ad, AdError error) {
        if (isFinished) {
            return;
        }
        if (ad != null) {
            onAdLoaded(ad);
            onLoaded();
        } else {
            onLoadFailed(error);
        }
        isFinished = true;
        release();
    }

    /**
     * Reports the ad events; the ad server they go to is not part of this program, so they are
     * logged.
     */
    public static final class Reporter {
        private static Reporter instance;

        /**
         * Lazily creates the single instance; the lock keeps two threads from creating two.
         */
        public static synchronized Reporter getInstance(Context context) {
            if (instance == null) {
                instance = new Reporter();
            }
            return instance;
        }

        public void reportEvent(int event, BaseAdManager.TrackingInfo trackingInfo) {
            Log.i("Reporter", "event " + event + " " + trackingInfo);
        }

        public void reportImpression(BaseAdManager.TrackingInfo trackingInfo, PlacementStrategy unitGroupInfo) {
            Log.i("Reporter", "impression " + trackingInfo + " " + unitGroupInfo);
        }

        public void reportShow(int event, BaseAdManager.TrackingInfo trackingInfo, PlacementStrategy unitGroupInfo, long timeMillis) {
            Log.i("Reporter", "show " + event + " " + trackingInfo + " " + unitGroupInfo + " at " + timeMillis);
        }
    }

    /**
     * Show statistics, logged as the Reporter's events are.
     */
    public static final class StatsAgent {
        public static void reportShowFailed(BaseAdManager.TrackingInfo trackingInfo, AdError error) {
            Log.i("StatsAgent", "show failed " + trackingInfo + " " + error.getFullErrorInfo());
        }

        public static void reportShowTime(BaseAdManager.TrackingInfo trackingInfo, boolean rewarded, long startMillis, long endMillis, long durationMillis) {
            Log.i("StatsAgent", "shown " + durationMillis + " ms from " + startMillis + " to " + endMillis + ", rewarded " + rewarded + " " + trackingInfo);
        }

        public static void reportClose(BaseAdManager.TrackingInfo trackingInfo, boolean rewarded) {
            Log.i("StatsAgent", "close, rewarded " + rewarded + " " + trackingInfo);
        }
    }
}
