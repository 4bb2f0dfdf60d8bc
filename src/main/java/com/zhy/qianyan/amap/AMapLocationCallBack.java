/*
 * Receives the outcome of one location request: a result, or an error code with its message.
 */
package com.zhy.qianyan.amap;

import com.amap.api.location.AMapLocation;

public interface AMapLocationCallBack {
    void onLocationSuccess(AMapLocation location);
    void onLocationFailed(int code,String error);
}
