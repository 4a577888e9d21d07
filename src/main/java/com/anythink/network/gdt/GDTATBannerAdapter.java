package com.anythink.network.gdt;

import android.content.Context;
import android.view.View;

import app.ad.core.api.BaseAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.Map;

/**
 * GDT banner: bannerView holds the loaded banner for the caller to place in its layout.
 */
public class GDTATBannerAdapter extends BaseAd {
    /**
     * What the banner tells of its display.
     */
    public interface EventListener {
        void onExpose();

        void onClick();

        void onClose();
    }

    public EventListener eventListener;
    public View bannerView;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra) {
        UnifiedBannerView view = new UnifiedBannerView(context, String.valueOf(serverExtra.get("unit_id")),
                new BannerAdListener(this));
        bannerView = view;
        view.load();
    }

    @Override
    public boolean isAdReady() {
        return bannerView != null;
    }

    @Override
    public void destroy() {
        bannerView = null;
        eventListener = null;
    }
}
