// Stand-in for the GDT ad SDK: the unified native loader. Callbacks run synchronously on the
// caller's thread.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String unitId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(String unitId, NativeADUnifiedListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    /**
     * Answers count ads of the unit, each titled with the unit id and its position.
     */
    public void load(int count) {
        AdError error = AdError.forUnit(unitId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        List<NativeUnifiedADData> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(new NativeUnifiedADData(unitId + " #" + i));
        }
        listener.onADLoaded(list);
    }
}
