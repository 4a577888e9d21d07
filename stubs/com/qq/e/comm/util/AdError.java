// Stand-in for the GDT ad SDK: the error its ad objects report.
package com.qq.e.comm.util;

public class AdError {
    /**
     * The stand-in's own "no ad" code, answered for any unit id that is not made only of digits.
     */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Null where the unit is served (the network's unit ids are numeric), else the no-ad error.
     */
    public static AdError forUnit(String unitId) {
        return unitId != null && unitId.matches("\\d+") ? null : new AdError(NO_AD, "no ad");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
