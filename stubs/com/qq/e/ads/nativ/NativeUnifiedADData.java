// Stand-in for the GDT ad SDK: one native ad's data.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    private final String title;

    NativeUnifiedADData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
