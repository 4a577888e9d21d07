/*
 * A subclass for each format supplies createLoader and the two notify methods. startLoad first
 * answers from the cache. Otherwise it checks SDK init and the placement's strategy and, if no
 * load is running, sets loading, draws a new request id and has a fresh loader load. On success
 * the loader calls addCache, which stores the adapter and clears loading. Shows take entries
 * through getAvailableCache and drop them with onCacheUsed; the cache list and the loading flag
 * are guarded by the manager's monitor.
 */
package app.ads.core.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.ad.core.api.BaseAd;
import app.ads.core.api.AdError;
import app.ads.core.api.ErrorCode;
import app.ads.core.common.base.SdkManager;
import app.ads.core.strategy.PlacementStrategy;
import app.ads.core.strategy.StrategyManager;

/**
 * Loads and caches one placement's ads: one load at a time, the loaded ads kept until shown.
 */
public abstract class BaseAdManager {
    private static final String TAG = BaseAdManager.class.getSimpleName();

    public Context context;
    public String placementId;
    public String requestId;
    private boolean loading;
    private final List<CacheEntry> caches = new ArrayList<>();

    protected BaseAdManager(Context context, String placementId) {
        // Keeps the application context so a long-lived manager does not pin an activity.
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    public abstract AdLoader createLoader(BaseLoadRequest request);

    public abstract void notifyLoaded(BaseLoadRequest request);

    public abstract void notifyLoadFailed(BaseLoadRequest request, AdError error);

    /**
     * Answers at once from an available cache entry; otherwise, unless a load is running, has a
     * new loader load the adapter that the placement's strategy names.
     */
    public void startLoad(Context context, String format, String placementId, BaseLoadRequest request) {
        // A ready cached ad answers the request without checking SDK init or strategy; passing
        // false means nothing is dropped here.
        if (getAvailableCache(context, false) != null) {
            notifyLoaded(request);
            return;
        }
        SdkManager sdk = SdkManager.getInstance();
        // Context, app id and key must all have been set by SdkManager.init; an empty id or key
        // counts as not initialised and fails with code 9999.
        if (sdk.getContext() == null || TextUtils.isEmpty(sdk.getAppId()) || TextUtils.isEmpty(sdk.getAppKey())) {
            notifyLoadFailed(request, ErrorCode.getErrorCode("9999", "", "sdk init error"));
            return;
        }
        PlacementStrategy strategy = StrategyManager.getInstance(context).getPlacementStrategy(placementId);
        if (strategy == null) {
            notifyLoadFailed(request, ErrorCode.getErrorCode("3001", "", "No placement strategy."));
            return;
        }
        // The check and set happen under one lock, so of two concurrent calls only one starts a
        // load. The other returns without calling either notify method, so its request gets no
        // answer here.
        synchronized (this) {
            if (loading) {
                Log.i(TAG, "placement " + placementId + " is loading already");
                return;
            }
            loading = true;
            // Each load gets a fresh UUID, which the loader copies into the TrackingInfo it
            // builds; the next load overwrites it.
            requestId = UUID.randomUUID().toString();
        }
        Log.i(TAG, "load format " + format + " placement " + placementId + " request " + requestId);
        AdLoader loader = createLoader(request);
        loader.setIds(sdk.getAppId(), placementId);
        loader.load(this, strategy);
    }

    /**
     * Called from the loader's success path; clearing loading here lets the next startLoad begin a
     * new load.
     */
    synchronized void addCache(BaseAd ad) {
        caches.add(new CacheEntry(ad));
        loading = false;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    /**
     * Clears the flag without caching anything; addCache is the other place that clears it.
     */
    public synchronized void resetLoadState() {
        loading = false;
    }

    public boolean isAdReady(Context context) {
        return getAvailableCache(context, false) != null;
    }

    /**
     * The first cached ad whose adapter is ready; with removeInvalid, the ones that are not are
     * dropped on the way.
     */
    public synchronized CacheEntry getAvailableCache(Context context, boolean removeInvalid) {
        // Loops over a copy so entries can be removed from caches during the loop. With entries [A
        // not ready, B ready] and removeInvalid true, A is dropped and B returned; with false, B
        // is returned and A is kept. An empty cache gives null.
        for (CacheEntry entry : new ArrayList<>(caches)) {
            if (entry.getAdapter().isAdReady()) {
                return entry;
            }
            if (removeInvalid) {
                caches.remove(entry);
            }
        }
        return null;
    }

    /**
     * CacheEntry does not override equals, so this removes the exact entry given, and that ad is
     * not offered again.
     */
    public synchronized void onCacheUsed(CacheEntry entry) {
        caches.remove(entry);
    }

    public void onShow() {
        Log.i(TAG, "show placement " + placementId + " request " + requestId);
    }

    /**
     * A cached adapter plus a show count that callers keep through setShowCount.
     */
    public static class CacheEntry {
        final BaseAd adapter;
        int showCount;

        CacheEntry(BaseAd adapter) {
            this.adapter = adapter;
        }

        public BaseAd getAdapter() {
            return adapter;
        }

        public int getShowCount() {
            return showCount;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }
    }

    public static class TrackingInfo {
        public String requestId;
        public String scenario;
        final String placementId;
        final String adSourceId;
        /**
         * Each TrackingInfo draws its own UUID at construction, separate from the request id; the
         * network listeners use it as the key when recording loaded and closed ads.
         */
        final String trackingId = UUID.randomUUID().toString();
        String showId;

        TrackingInfo(String placementId, String adSourceId, String requestId) {
            this.placementId = placementId;
            this.adSourceId = adSourceId;
            this.requestId = requestId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getPlacementId() {
            return placementId;
        }

        public String getAdSourceId() {
            return adSourceId;
        }

        public String getTrackingId() {
            return trackingId;
        }

        @Override
        public String toString() {
            return "TrackingInfo{placement=" + placementId + ", adSource=" + adSourceId + ", request=" + requestId
                    + ", scenario=" + scenario + ", show=" + showId + "}";
        }
    }
}
