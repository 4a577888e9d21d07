package app.ad.unready;

/**
 * A loaded native ad, for the app to render.
 */
public abstract class NativeAd {
    private final String title;

    protected NativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
