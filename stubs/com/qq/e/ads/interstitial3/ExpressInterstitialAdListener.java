// Stand-in for the GDT ad SDK: the express interstitial's listener.
package com.qq.e.ads.interstitial3;

import com.qq.e.comm.util.AdError;

public interface ExpressInterstitialAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onError(AdError adError);

    void onShow();

    void onExpose();

    void onClick();

    void onVideoComplete();

    void onClose();
}
