/*
 * Built from one placement's JSON object. It reads the autoRefresh int, the adapter class name
 * that AdLoader instantiates, and the "network" object, flattened into the map that
 * BaseAd.internalLoad hands to the adapter.
 */
package app.ads.core.strategy;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A placement's strategy: whether it reloads after a close, and the network adapter it loads with
 * that network's settings.
 */
public class PlacementStrategy {
    final String placementId;
    int autoRefresh;
    final String adapterClassName;
    final Map<String, Object> networkConfig = new HashMap<>();

    PlacementStrategy(String placementId, JSONObject json) {
        this.placementId = placementId;
        // The opt reads fall back to 0 and an empty string when keys are missing, so a strategy
        // with no "adapter" key fails later in AdLoader's class lookup with code 2001.
        this.autoRefresh = json.optInt("autoRefresh");
        this.adapterClassName = json.optString("adapter");
        JSONObject network = json.optJSONObject("network");
        if (network != null) {
            // Only top-level keys are copied; nested objects stay as JSONObject values in the map.
            for (Iterator<String> keys = network.keys(); keys.hasNext(); ) {
                String key = keys.next();
                networkConfig.put(key, network.opt(key));
            }
        }
    }

    public int getAutoRefresh() {
        return autoRefresh;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public Map<String, Object> getNetworkConfig() {
        return networkConfig;
    }

    @Override
    public String toString() {
        return placementId + ":" + adapterClassName;
    }
}
