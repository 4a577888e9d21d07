/*
 * Process-wide map from placement id to its manager. get and put lock on the registry, put
 * replaces any manager already stored under the id, and get returns null for an unknown id.
 */
package app.ads.core.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The managers, one per placement id.
 */
public final class AdManagerRegistry {
    private static final AdManagerRegistry INSTANCE = new AdManagerRegistry();
    private final Map<String, BaseAdManager> managers = new HashMap<>();

    public static AdManagerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized BaseAdManager get(String placementId) {
        return managers.get(placementId);
    }

    public synchronized void put(String placementId, BaseAdManager manager) {
        managers.put(placementId, manager);
    }
}
