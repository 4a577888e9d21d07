package app.ads.core.common;

/**
 * One load call's request; subclasses carry the caller's context and listener.
 */
public class BaseLoadRequest {
    public boolean autoRefresh;
}
