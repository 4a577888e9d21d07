package app.ads.core.api;

/**
 * An ad error: the SDK's own code, with the ad network's code and message where there is one.
 */
public class AdError {
    final String code;
    final String platformCode;
    final String platformMsg;

    AdError(String code, String platformCode, String platformMsg) {
        this.code = code;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getErrorMessage() {
        return platformMsg;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ] platformCode:[ " + platformCode + " ] platformMSG:[ " + platformMsg + " ]";
    }
}
