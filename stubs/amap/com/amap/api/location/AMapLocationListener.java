// Stand-in for the AMap (Gaode) SDK (location needs the device and AMap's server).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
