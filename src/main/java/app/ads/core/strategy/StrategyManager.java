/*
 * A singleton built on the first getInstance. It reads the asset file whole, parses it as a JSON
 * object keyed by placement id, and makes one PlacementStrategy per key. A missing file or bad
 * JSON is logged, and the map keeps only what was parsed before the failure. Unknown placements
 * then get null, which BaseAdManager fails with code 3001; the file is never read again.
 */
package app.ads.core.strategy;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the placements' strategies from the app's assets, once.
 */
public final class StrategyManager {
    static final String FILE = "placement_strategy.json";
    static StrategyManager instance;

    final Map<String, PlacementStrategy> strategies = new HashMap<>();

    public static synchronized StrategyManager getInstance(Context context) {
        if (instance == null) {
            instance = new StrategyManager(context);
        }
        return instance;
    }

    private StrategyManager(Context context) {
        try (InputStream input = context.getAssets().open(FILE)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies the stream in 1024-byte chunks until read returns -1 at its end.
            for (int read; (read = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String placementId = keys.next();
                // getJSONObject throws when a value is not an object, which ends the loop and
                // keeps only the placements before it.
                strategies.put(placementId, new PlacementStrategy(placementId, json.getJSONObject(placementId)));
            }
        } catch (Exception e) {
            Log.e("StrategyManager", "no placement strategies", e);
        }
    }

    public PlacementStrategy getPlacementStrategy(String placementId) {
        return strategies.get(placementId);
    }
}
