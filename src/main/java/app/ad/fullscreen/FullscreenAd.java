/*
 * Full-screen ad base: internalShow sets the event listener before the subclass's show runs, and
 * clearImpressionListener detaches it.
 */
package app.ad.fullscreen;

import android.app.Activity;

import app.ad.core.api.BaseAd;

public abstract class FullscreenAd extends BaseAd {

    public AdObjectListener eventListener;

    public final void internalShow(Activity activity, AdObjectListener adObjectListener) {
        this.eventListener = adObjectListener;
        show(activity);
    }

    public void clearImpressionListener() {
        this.eventListener = null;
    }

    public abstract void show(Activity activity);
}
