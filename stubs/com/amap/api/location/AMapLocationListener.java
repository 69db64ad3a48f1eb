// Stand-in for the AMap location SDK's listener: told each location result (or failure).
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
