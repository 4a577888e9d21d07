/*
 * Stores the raw settings and the ids read from them in fields. It then starts the native load
 * with a NativeAdListener given this adapter and the context. destroy clears only the loadListener
 * reference.
 */
package com.anythink.network.gdt;

import android.content.Context;

import app.ad.unready.UnreadyAd;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.Map;

/**
 * GDT native: loads the settings' ad_count ads of their unit_id and hands them to loadListener.
 */
public class GDTATAdapter extends UnreadyAd {
    NativeAdLoadCallback loadListener;
    String appId;
    String placementId;
    Map<String, Object> networkConfig;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra) {
        // String.valueOf turns a missing key into the text "null", so a missing app_id or unit_id
        // becomes that string, not null.
        appId = String.valueOf(serverExtra.get("app_id"));
        placementId = String.valueOf(serverExtra.get("unit_id"));
        networkConfig = serverExtra;
        // A missing or non-numeric ad_count makes Integer.parseInt throw NumberFormatException out
        // of loadCustomNetworkAd before load is called.
        new NativeUnifiedAD(placementId, new NativeAdListener(this, context))
                .load(Integer.parseInt(String.valueOf(serverExtra.get("ad_count"))));
    }

    @Override
    public void destroy() {
        loadListener = null;
    }
}
