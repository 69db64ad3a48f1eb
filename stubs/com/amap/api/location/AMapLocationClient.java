// Stand-in for the AMap location SDK's client (the location service is not rebuilt): startLocation()
// reports, on the main thread, the location that the system property "amap.location" gives as
// "latitude,longitude", or a failure (ERROR_CODE_FAILURE_LOCATION) when it is unset or unreadable.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocation location = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                if (parts.length >= 2) {
                    location.setLatitude(Double.parseDouble(parts[0].trim()));
                    location.setLongitude(Double.parseDouble(parts[1].trim()));
                    location.setTime(System.currentTimeMillis());
                    return location;
                }
            } catch (NumberFormatException ignored) {
                // read as unset below
            }
        }
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        location.setErrorInfo("定位失败: no location set (system property " + LOCATION_PROPERTY + ")");
        return location;
    }
}
