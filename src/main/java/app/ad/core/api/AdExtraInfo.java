package app.ad.core.api;

/**
 * Extra facts on a loaded ad, handed to a splash listener.
 */
public class AdExtraInfo {
}
