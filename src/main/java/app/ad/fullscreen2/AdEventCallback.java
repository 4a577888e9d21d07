package app.ad.fullscreen2;

/**
 * What a FullScreenAdAdapter tells of its display.
 */
public interface AdEventCallback {
    void onShow();

    void onClick();

    void onVideoComplete();

    void onClose();

    void onReward();

    void onAdError(String code, String msg);

    void onDeeplinkCallback(boolean isSuccess);
}
