// Stand-in for the GDT ad SDK: a banner view. A loaded banner is exposed once it is attached to a
// window, answers a tap with a click, and its close button (child 0) removes it and reports the
// close. Callbacks run synchronously on the caller's thread.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String unitId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;

    public UnifiedBannerView(Context context, String unitId, UnifiedBannerADListener listener) {
        super(context);
        this.unitId = unitId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
        View close = new View(context);
        close.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            listener.onADClosed();
        });
        addView(close, new LayoutParams(48, 48, Gravity.END));
    }

    public void load() {
        AdError error = AdError.forUnit(unitId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        loaded = true;
        listener.onADReceive();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            listener.onADExposure();
        }
    }
}
