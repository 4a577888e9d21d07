/*
 * Loads and shows one GDT reward video, choosing the express or the unified SDK object by the
 * settings' unit_type at load time. show and isAdReady then use whichever field was set, and
 * readiness is true once either object is built.
 */
package com.anythink.network.gdt;

import android.app.Activity;
import android.content.Context;

import app.ad.fullscreen2.FullScreenAdAdapter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;

import java.util.Map;

/**
 * GDT reward video: the unified ad, or the express one where the settings' unit_type is "express".
 */
public class GDTATRewardedVideoAdapter extends FullScreenAdAdapter {
    RewardVideoAD rewardVideoAD;
    ExpressRewardVideoAD expressRewardVideoAD;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra) {
        String unitId = String.valueOf(serverExtra.get("unit_id"));
        // Only the String "express" selects the express video; a missing or other unit_type falls
        // back to RewardVideoAD.
        if ("express".equals(serverExtra.get("unit_type"))) {
            expressRewardVideoAD = new ExpressRewardVideoAD(unitId, new ExpressRewardVideoListener(this));
            expressRewardVideoAD.load();
        } else {
            rewardVideoAD = new RewardVideoAD(unitId, new RewardVideoAdListener(this));
            rewardVideoAD.load();
        }
    }

    @Override
    public void show(Activity activity) {
        // Express is shown first when both fields were set by loads of both kinds.
        if (expressRewardVideoAD != null) {
            expressRewardVideoAD.show();
        } else if (rewardVideoAD != null) {
            rewardVideoAD.show();
        }
    }

    @Override
    public boolean isAdReady() {
        return rewardVideoAD != null || expressRewardVideoAD != null;
    }

    @Override
    public void destroy() {
        // Dropping both references makes isAdReady answer false until the next load.
        rewardVideoAD = null;
        expressRewardVideoAD = null;
    }
}
