/*
 * Static list that gains one tracking info per save, appended under the class lock; nothing here
 * removes entries, so it grows for the life of the process.
 */
package app.ads.core.common.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.common.BaseAdManager;

/**
 * Keeps the tracking info of each show.
 */
public final class ShowHistory {
    static final List<BaseAdManager.TrackingInfo> SHOWS = new ArrayList<>();

    public static synchronized void save(Context context, BaseAdManager.TrackingInfo trackingInfo) {
        SHOWS.add(trackingInfo);
    }
}
