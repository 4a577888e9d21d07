package com.anythink.network.gdt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each loaded GDT ad object under its tracking id until its close is recorded.
 */
public class GDTATInitManager {
    private static final GDTATInitManager INSTANCE = new GDTATInitManager();
    private final Map<String, Object> loadedAds = new ConcurrentHashMap<>();

    public static GDTATInitManager getInstance() {
        return INSTANCE;
    }

    void recordLoadedAd(String trackingId, Object ad) {
        loadedAds.put(trackingId, ad);
    }

    void recordClosedAd(String trackingId) {
        loadedAds.remove(trackingId);
    }
}
