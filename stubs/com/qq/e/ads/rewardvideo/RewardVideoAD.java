// Stand-in for the GDT ad SDK: a unified reward video. Callbacks run synchronously on the caller's
// thread.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    private final String unitId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(String unitId, RewardVideoADListener listener) {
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
        listener.onADLoad();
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
        listener.onADShow();
        listener.onADExpose();
        listener.onReward(Collections.<String, Object>singletonMap("unit_id", unitId));
        listener.onVideoComplete();
        listener.onADClose();
    }
}
