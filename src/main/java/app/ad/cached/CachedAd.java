package app.ad.cached;

import android.app.Activity;
import android.content.Context;

import app.ad.core.api.AdError;
import app.ad.core.api.AdErrorFactory;
import app.ad.core.api.AdInfo;
import app.ad.core.common.AdLoadCallback;
import app.ad.core.common.AdLoadManager;
import app.ad.core.common.AdRequestParams;
import app.ad.core.common.ManagerRegistry;
import app.ad.core.common.util.TaskPool;
import app.ad.fullscreen2.FullScreenAdAdapter;
import app.ad.rewarded.RewardedVideoListener;

/**
 * Manages one cached placement; load results go to the listener carried in each CachedAdRequest.
 */
public class CachedAd extends AdLoadManager {

    static {
        CachedAd.class.getSimpleName();
    }

    String appId;
    String placementId;

    @Override
    public final void onClose(AdRequestParams request) {
        RewardedVideoListener rewardedVideoListener = ((CachedAdRequest) request).listener;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onAdDismissed();
        }
    }

    @Override
    public final void onLoadFailed(AdRequestParams request, AdError error) {
        RewardedVideoListener rewardedVideoListener = ((CachedAdRequest) request).listener;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onAdError(error);
        }
    }

    @Override
    public final AdLoadCallback createInstance(AdRequestParams request) {
        CachedAdRequest cachedAdRequest = (CachedAdRequest) request;
        CachedVideoAd cachedVideoAd = new CachedVideoAd(cachedAdRequest.context);
        cachedVideoAd.setIds(this.appId, this.placementId);
        cachedVideoAd.adListener = cachedAdRequest.listener;
        cachedVideoAd.setRefresh(cachedAdRequest.isRefresh);
        return cachedVideoAd;
    }

    /**
     * There is one manager per placement id: a registry entry of another type is replaced and the
     * new manager is registered.
     */
    public static CachedAd getInstance(Context context, String placementId) {
        AdLoadManager manager = ManagerRegistry.getInstance().get(placementId);
        if (manager == null || !(manager instanceof CachedAd)) {
            manager = new CachedAd(context, placementId);
            ManagerRegistry.getInstance().put(placementId, manager);
        }
        return (CachedAd) manager;
    }

    private CachedAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Synchronized so that concurrent show calls do the lookup, bookkeeping and count update one
     * at a time.
     */
    public final synchronized void show(Activity activity, String scenario, RewardedVideoListener rewardedVideoListener) {
        CacheEntry cacheEntry;
        cacheEntry = getAvailableCache(activity, true);
        // With no cache, the caller receives onAdShowError with code 4001 and nothing is shown.
        if (cacheEntry == null) {
            AdError error = AdErrorFactory.create("4001", "", "No Cache.");
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onAdShowError(error, AdInfo.fromAdapter(null));
            }
            return;
        }
        if (cacheEntry != null) {
            // Entries whose adapter is not a FullScreenAdAdapter are skipped without any callback;
            // ShowTask casts to that type.
            if (cacheEntry.getAdapter() instanceof FullScreenAdAdapter) {
                onCacheUsed(cacheEntry);
                onShowStarted();
                cacheEntry.setShowCount(cacheEntry.getShowCount() + 1);
                // Tracking and showing continue off the caller's thread
                TaskPool.Shared.getInstance().execute(new ShowTask(this, cacheEntry, scenario, activity, rewardedVideoListener));
            }
        }
    }

    public final void requestAd(Context context, boolean isRefresh, RewardedVideoListener rewardedVideoListener) {
        CachedAdRequest cachedAdRequest = new CachedAdRequest();
        cachedAdRequest.isRefresh = isRefresh;
        cachedAdRequest.listener = rewardedVideoListener;
        cachedAdRequest.context = context;
        // Loads use the manager's own context and unit id; the request's context only reaches the
        // created ad.
        super.startLoad(this.context, "1", this.unitId, cachedAdRequest);
    }
}
