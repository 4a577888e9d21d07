// Stand-in for the GDT ad SDK: an express reward video. Callbacks run synchronously on the caller's
// thread.
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class ExpressRewardVideoAD {
    private final String unitId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded;

    public ExpressRewardVideoAD(String unitId, ExpressRewardVideoAdListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void load() {
        AdError error = AdError.forUnit(unitId);
        if (error != null) {
            listener.onError(error);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
        listener.onVideoCached();
    }

    /**
     * Plays a loaded ad once: show, exposure, reward, video end, close.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onShow();
        listener.onExpose();
        listener.onReward(Collections.<String, Object>singletonMap("unit_id", unitId));
        listener.onVideoComplete();
        listener.onClose();
    }
}
