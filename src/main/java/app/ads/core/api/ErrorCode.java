/*
 * Factory that wraps an SDK code and a network's code and message into an AdError.
 */
package app.ads.core.api;

public final class ErrorCode {
    public static AdError getErrorCode(String code, String platformCode, String platformMsg) {
        return new AdError(code, platformCode, platformMsg);
    }
}
