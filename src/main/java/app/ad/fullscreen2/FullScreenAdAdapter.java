package app.ad.fullscreen2;

import android.app.Activity;

import app.ad.core.api.BaseAdAdapter;

public abstract class FullScreenAdAdapter extends BaseAdAdapter {
    public AdEventCallback impressionListener;

    public final void internalShow(Activity activity, AdEventCallback callback) {
        impressionListener = callback;
        show(activity);
    }

    public abstract void show(Activity activity);

    public void clearImpressionListener() {
        impressionListener = null;
    }
}
