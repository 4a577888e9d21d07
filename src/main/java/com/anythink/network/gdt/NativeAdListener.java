/*
 * Turns a native unified load result into one GDTATNativeAd per returned item. Each ad is built
 * from the listener's context and the adapter's appId, placementId and networkConfig. All of them
 * are delivered in a single notifyLoaded call. A null or empty list, or an SDK no-ad result, is
 * reported through notifyError instead.
 */
package com.anythink.network.gdt;

import android.content.Context;

import app.ad.unready.NativeAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

final class NativeAdListener implements NativeADUnifiedListener {
    final GDTATAdapter adapter;
    final Context context;

    NativeAdListener(GDTATAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onADLoaded(List<NativeUnifiedADData> list) {
        List<NativeAd> nativeAdArrayList = new ArrayList<>();
        // There is no SDK error code for an empty result, so an empty code string is sent with a
        // message.
        if (list == null || list.size() <= 0) {
            if (this.adapter.loadListener != null) {
                this.adapter.loadListener.notifyError("", "Ad list is empty");
            }
            return;
        }
        for (NativeUnifiedADData nativeUnifiedADData : list) {
            GDTATNativeAd nativeAd = new GDTATNativeAd(this.context, nativeUnifiedADData, this.adapter.appId, this.adapter.placementId,
                    this.adapter.networkConfig);
            nativeAdArrayList.add(nativeAd);
        }
        // The array keeps the list's order, so three items yield a three-element array in the same
        // order.
        NativeAd[] anyThinkNativeAds = nativeAdArrayList.toArray(new NativeAd[0]);
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.notifyLoaded(anyThinkNativeAds);
        }


    }

    @Override
    public final void onNoAD(AdError gdtAdError) {
        if (this.adapter.loadListener != null) {
            // Appending "" turns the integer code into its decimal string.
            this.adapter.loadListener.notifyError(gdtAdError.getErrorCode() + "",
                    gdtAdError.getErrorMsg());
        }
    }
}
