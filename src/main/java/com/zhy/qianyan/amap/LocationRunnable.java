/*
 * Carries out one location request for AMapLocationManager: run registers itself as listener and
 * starts the client. The first callback reports success, reports failure with the error code and
 * message, or, for a null result, is only logged. Every branch then stops the client, unregisters
 * the listener, destroys the client and drops the callback, so an instance serves a single result.
 */
package com.zhy.qianyan.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.zhy.qianyan.utils.LogUtil;

class LocationRunnable implements Runnable, AMapLocationListener {

    private AMapLocationClient mMapLocationClient;
    private LocationThreadCallBack mCallBack;

    LocationRunnable(AMapLocationClient aMapLocationClient, LocationThreadCallBack callBack) {
        this.mMapLocationClient = aMapLocationClient;
        this.mCallBack = callBack;
    }

    @Override
    public void run() {
        mMapLocationClient.setLocationListener(this);
        mMapLocationClient.startLocation();
    }

    /**
     * 定位结束
     */
    private void stopLocation() {
        mMapLocationClient.stopLocation();
        mMapLocationClient.unRegisterLocationListener(this);
        mMapLocationClient.onDestroy();
        mCallBack = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            int error = aMapLocation.getErrorCode();
            // An error code of 0 means success; any other code goes to onFailure along with the
            // error info.
            if (0 == error) {
                LogUtil.d("AMapLocation=" + aMapLocation.getLocationDetail());
                // The callback must run before stopLocation, which sets mCallBack to null.
                mCallBack.onSuccess(aMapLocation);
                stopLocation();
            } else {
                mCallBack.onFailure(error, aMapLocation.getErrorInfo());
                stopLocation();
                LogUtil.d("nnn", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        } else {
            LogUtil.d("AMapLocationManager", "aMapLocation为空");
            stopLocation();
        }
    }
}
