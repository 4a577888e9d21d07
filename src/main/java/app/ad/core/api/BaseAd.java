/*
 * Base for each network adapter. internalLoad stores the load's tracking info, strategy and
 * listener, then hands the strategy's network settings to the subclass's loadCustomNetworkAd. The
 * subclass reports back through that listener, and the getters return what was stored.
 */
package app.ad.core.api;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.ads.core.common.BaseAdManager;
import app.ads.core.strategy.PlacementStrategy;

/**
 * One ad network's ad, as the core loads, caches and shows it.
 */
public abstract class BaseAd {
    /**
     * What an adapter tells the core of its load.
     */
    public interface LoadListener {
        void onAdDataLoaded();

        void notifyLoaded();

        void notifyError(String code, String msg);
    }

    public LoadListener loadListener;
    /**
     * Held weakly so a cached adapter does not keep an activity reachable; refreshActivityContext
     * replaces the whole reference.
     */
    protected WeakReference<Activity> activityRef;
    BaseAdManager.TrackingInfo trackingInfo;
    PlacementStrategy unitGroupInfo;

    public final void internalLoad(Context context, BaseAdManager.TrackingInfo trackingInfo, PlacementStrategy unitGroupInfo, LoadListener listener) {
        this.trackingInfo = trackingInfo;
        this.unitGroupInfo = unitGroupInfo;
        this.loadListener = listener;
        // The three fields are assigned before this call because the subclass's callbacks read
        // loadListener and getTrackingInfo.
        loadCustomNetworkAd(context, unitGroupInfo.getNetworkConfig());
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra);

    public BaseAdManager.TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public PlacementStrategy getUnitGroupInfo() {
        return unitGroupInfo;
    }

    public void refreshActivityContext(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public abstract void destroy();

    public abstract boolean isAdReady();
}
