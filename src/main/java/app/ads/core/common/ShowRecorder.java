/*
 * Singleton list that gains one cache entry per record call, added under the recorder's lock;
 * nothing here removes entries.
 */
package app.ads.core.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the cache entry of each show.
 */
public final class ShowRecorder {
    private static final ShowRecorder INSTANCE = new ShowRecorder();
    final List<BaseAdManager.CacheEntry> shows = new ArrayList<>();

    public static ShowRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(Context context, BaseAdManager.CacheEntry entry) {
        shows.add(entry);
    }
}
