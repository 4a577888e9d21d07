/*
 * Loads and shows one GDT interstitial, picking the express or the unified SDK object from the
 * network settings at load time. The load builds and loads only one of the two fields, handing
 * this adapter to the matching listener class. show and isAdReady then act on whichever field is
 * set, and isAdReady is true as soon as either object has been built. destroy releases both.
 */
package com.anythink.network.gdt;

import android.app.Activity;
import android.content.Context;

import app.ad.fullscreen.FullscreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;

import java.util.Map;

/**
 * GDT interstitial: the unified ad, or the express one where the settings' unit_type is "express"
 * (a video ad where their video is 1).
 */
public class GDTATInterstitialAdapter extends FullscreenAd {
    UnifiedInterstitialAD unifiedInterstitialAD;
    ExpressInterstitialAD expressInterstitialAD;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra) {
        String unitId = String.valueOf(serverExtra.get("unit_id"));
        // unit_type is compared with equals on the raw map value, so only the String "express"
        // picks the express ad; a missing key or any other value takes the unified path.
        if ("express".equals(serverExtra.get("unit_type"))) {
            // String.valueOf makes both the number 1 and the string "1" turn video on; a missing
            // key becomes "null" and leaves it off.
            boolean video = "1".equals(String.valueOf(serverExtra.get("video")));
            expressInterstitialAD = new ExpressInterstitialAD(unitId, video, new ExpressInterstitialListener(this));
            expressInterstitialAD.load();
        } else {
            unifiedInterstitialAD = new UnifiedInterstitialAD(unitId, new InterstitialAdListener(this));
            unifiedInterstitialAD.load();
        }
    }

    @Override
    public void show(Activity activity) {
        // Express wins when both fields are set, which can happen after loads of both kinds on one
        // adapter.
        if (expressInterstitialAD != null) {
            expressInterstitialAD.show();
        } else if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.show();
        }
    }

    @Override
    public boolean isAdReady() {
        return unifiedInterstitialAD != null || expressInterstitialAD != null;
    }

    @Override
    public void destroy() {
        // Each SDK object is destroyed before its reference is dropped, and a null field is
        // skipped, so destroy also works before any load.
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        if (expressInterstitialAD != null) {
            expressInterstitialAD.destroy();
        }
        unifiedInterstitialAD = null;
        expressInterstitialAD = null;
    }
}
