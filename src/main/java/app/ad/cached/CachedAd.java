/*
 * Manages loading and showing of one placement's full-screen rewarded ads. getInstance keeps a
 * single CachedAd per placement id in the shared registry. requestAd packs the caller's listener,
 * context and refresh flag into a CachedAdRequest, and createLoader turns such a request into a
 * CachedVideoAd wired to the same listener. notifyLoaded and notifyLoadFailed pass load outcomes
 * to the listener stored on the request. show picks a cache entry, marks it used and counts the
 * show while holding the lock, then leaves tracking and display to a ShowTask.
 */
package app.ad.cached;

import android.app.Activity;
import android.content.Context;

import app.ads.core.api.AdError;
import app.ads.core.api.ErrorCode;
import app.ads.core.api.AdInfo;
import app.ads.core.common.AdLoader;
import app.ads.core.common.BaseAdManager;
import app.ads.core.common.BaseLoadRequest;
import app.ads.core.common.AdManagerRegistry;
import app.ads.core.common.base.SdkManager;
import app.ads.core.common.util.ThreadUtils;
import app.ad.fullscreen2.FullScreenAdAdapter;
import app.ad.rewarded.RewardedVideoListener;

public class CachedAd extends BaseAdManager {

    @Override
    public final void notifyLoaded(BaseLoadRequest request) {
        RewardedVideoListener rewardedVideoListener = ((CachedAdRequest) request).listener;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onAdLoaded();
        }
    }

    @Override
    public final void notifyLoadFailed(BaseLoadRequest request, AdError error) {
        RewardedVideoListener rewardedVideoListener = ((CachedAdRequest) request).listener;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onAdLoadFailed(error);
        }
    }

    @Override
    public final AdLoader createLoader(BaseLoadRequest request) {
        // Requests reaching this manager come from requestAd as CachedAdRequest; a request of any
        // other type fails here with ClassCastException.
        CachedAdRequest cachedAdRequest = (CachedAdRequest) request;
        CachedVideoAd cachedVideoAd = new CachedVideoAd(cachedAdRequest.context);
        cachedVideoAd.setIds(SdkManager.getInstance().getAppId(), this.placementId);
        cachedVideoAd.adListener = cachedAdRequest.listener;
        cachedVideoAd.setAutoRefresh(cachedAdRequest.autoRefresh);
        return cachedVideoAd;
    }

    public static CachedAd getInstance(Context context, String placementId) {
        BaseAdManager manager = AdManagerRegistry.getInstance().get(placementId);
        // An entry registered under this placement that is not a CachedAd is replaced, so the cast
        // below always succeeds.
        if (manager == null || !(manager instanceof CachedAd)) {
            manager = new CachedAd(context, placementId);
            AdManagerRegistry.getInstance().put(placementId, manager);
        }
        return (CachedAd) manager;
    }

    private CachedAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Synchronized so that concurrent calls do not interleave selecting, marking and counting a
     * cache entry. An adapter that is not a FullScreenAdAdapter ends the call with no listener
     * callback at all.
     */
    public final synchronized void show(Activity activity, String scenario, RewardedVideoListener rewardedVideoListener) {
        CacheEntry cacheEntry = getAvailableCache(activity, true);
        // With no cache, the caller receives onAdPlayFailed with code 4001 and nothing is shown.
        if (cacheEntry == null) {
            AdError error = ErrorCode.getErrorCode("4001", "", "No Cache.");
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onAdPlayFailed(error, AdInfo.fromAdapter(null));
            }
            return;
        }
        if (cacheEntry.getAdapter() instanceof FullScreenAdAdapter) {
            onCacheUsed(cacheEntry);
            onShow();
            cacheEntry.setShowCount(cacheEntry.getShowCount() + 1);
            // Tracking and showing continue off the caller's thread
            ThreadUtils.Worker.getInstance().execute(new ShowTask(this, cacheEntry, scenario, activity, rewardedVideoListener));
        }
    }

    public final void requestAd(Context context, boolean isRefresh, RewardedVideoListener rewardedVideoListener) {
        CachedAdRequest cachedAdRequest = new CachedAdRequest();
        cachedAdRequest.autoRefresh = isRefresh;
        cachedAdRequest.listener = rewardedVideoListener;
        cachedAdRequest.context = context;
        // The load runs with the manager's own context, while the caller's context travels in the
        // request and becomes the CachedVideoAd's context in createLoader.
        super.startLoad(this.context, "1", this.placementId, cachedAdRequest);
    }
}
