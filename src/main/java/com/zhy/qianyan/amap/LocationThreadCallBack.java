package com.zhy.qianyan.amap;

import com.amap.api.location.AMapLocation;

/**
 * Package-private bridge that LocationRunnable reports through to AMapLocationManager.
 */
interface LocationThreadCallBack {
    /**
     * 定位成功
     * @param aAMapLocation 定位结果
     * */
    void onSuccess(AMapLocation aAMapLocation);

    /**
     * 定位失败
     *
     * @param errCode 错误状态码
     * @param err     错误信息
     */
    void onFailure(int errCode, String err);
}
