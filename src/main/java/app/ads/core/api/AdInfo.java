/*
 * Builds the app-facing ad info by copying the placement and ad source ids from an adapter's
 * tracking info.
 */
package app.ads.core.api;

import app.ad.core.api.BaseAd;
import app.ads.core.common.BaseAdManager;

/**
 * What the app is told of the ad a callback is about.
 */
public class AdInfo {
    String placementId;
    String adSourceId;

    public static AdInfo fromAdapter(BaseAd ad) {
        AdInfo adInfo = new AdInfo();
        // A null adapter, or one never passed through internalLoad, has no tracking info, so both
        // ids stay null and toString prints them as "null".
        BaseAdManager.TrackingInfo trackingInfo = ad != null ? ad.getTrackingInfo() : null;
        if (trackingInfo != null) {
            adInfo.placementId = trackingInfo.getPlacementId();
            adInfo.adSourceId = trackingInfo.getAdSourceId();
        }
        return adInfo;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + placementId + ", adSourceId=" + adSourceId + "}";
    }
}
