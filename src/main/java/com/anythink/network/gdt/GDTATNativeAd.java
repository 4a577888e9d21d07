/*
 * Wraps one NativeUnifiedADData item as the app's NativeAd, passing the item's title to the base
 * class and keeping the item in adData.
 */
package com.anythink.network.gdt;

import android.content.Context;

import app.ad.unready.NativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.Map;

/**
 * One GDT native ad.
 */
public class GDTATNativeAd extends NativeAd {
    final NativeUnifiedADData adData;

    public GDTATNativeAd(Context context, NativeUnifiedADData adData, String appId, String placementId,
                         Map<String, Object> networkConfig) {
        super(adData.getTitle());
        this.adData = adData;
    }
}
