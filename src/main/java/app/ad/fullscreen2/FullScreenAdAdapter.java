/*
 * Base for full-screen ad adapters: internalShow stores the event callback before handing off to
 * the subclass's show, and clearImpressionListener drops the callback again.
 */
package app.ad.fullscreen2;

import android.app.Activity;

import app.ad.core.api.BaseAd;

public abstract class FullScreenAdAdapter extends BaseAd {
    public AdEventCallback eventListener;

    public final void internalShow(Activity activity, AdEventCallback callback) {
        eventListener = callback;
        show(activity);
    }

    public abstract void show(Activity activity);

    public void clearImpressionListener() {
        eventListener = null;
    }
}
