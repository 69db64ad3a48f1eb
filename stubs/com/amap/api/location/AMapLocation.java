// Stand-in for the AMap location SDK's result: a Location with an error code (0 = located) and text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** No location could be had (the stand-in client has no location set). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private int errorCode = 0;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
