/*
 * Base for splash ad adapters: internalShow stores the listener and then calls the subclass's show
 * with the activity and container. fetchAdTimeout holds a value set through a final setter, with
 * no unit fixed here.
 */
package app.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.core.api.BaseAd;

public abstract class SplashAdAdapter extends BaseAd {
    public int fetchAdTimeout;
    public SplashAdListener impressionListener;

    public final void internalShow(Activity activity, ViewGroup container, SplashAdListener listener) {
        this.impressionListener = listener;
        show(activity, container);
    }

    public final void setFetchAdTimeout(int timeout) {
        fetchAdTimeout = timeout;
    }

    public abstract void show(Activity activity, ViewGroup container);

    public final void cleanImpressionListener() {
        impressionListener = null;
    }
}
