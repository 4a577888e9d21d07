/*
 * Contract for native load results: either zero or more loaded ads, or a string code with a
 * message.
 */
package com.anythink.network.gdt;

import app.ad.unready.NativeAd;

interface NativeAdLoadCallback {
    void notifyLoaded(NativeAd... nativeAds);

    void notifyError(String code, String msg);
}
