package app.ad.fullscreen;

/**
 * What a FullscreenAd tells of its display.
 */
public interface AdObjectListener {
    void onShow();

    void onVideoStart();

    void onClick();

    void onVideoComplete();

    void onClose();

    void onAdFailed(String code, String msg);

    void onDeeplinkCallback(boolean isSuccess);
}
