/*
 * Stand-in for AMap search's AMapException (com.amap.api.services.core): a search that could not
 * be answered. AMap search needs its vendor's cloud, which can't be had here.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code of a search that was answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;

    private final int errorCode;

    public AMapException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
