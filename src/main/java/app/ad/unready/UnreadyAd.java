/*
 * Ad base whose isAdReady always returns false, whatever the subclass.
 */
package app.ad.unready;

import app.ad.core.api.BaseAd;

public abstract class UnreadyAd extends BaseAd {

    @Override
    public final boolean isAdReady() {
        return false;
    }

}
