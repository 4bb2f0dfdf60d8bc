/*
 * Runs one location request on the shared thread pool and reports the outcome to a caller-supplied
 * AMapLocationCallBack. startOnceLocation needs that callback first; it prepares a client with the
 * custom or standard option and hands it to a LocationRunnable, which answers through onSuccess or
 * onFailure. Both of those forward the result, clear the busy flag and drop the client reference.
 */
package com.zhy.qianyan.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zhy.qianyan.manager.DefaultThreadPool;

public class AMapLocationManager implements LocationThreadCallBack {
    private AMapLocationClientOption aMapLocationClientOption;
    private Context context;
    private AMapLocationCallBack callBack;
    private String type= "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|" +
            "医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|" +
            "交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息";
    /**
     * Set when a request is queued and cleared in onSuccess or onFailure; while it is true,
     * startOnceLocation returns without starting anything.
     */
    private boolean isLocation = false;

    /**
     * 默认
     */
    public AMapLocationManager(Context context) {
        this.context = context;
    }

    /**
     * 自定义AMapLocationClientOption
     */
    public AMapLocationManager(Context context, AMapLocationClientOption aMapLocationClientOption) {
        this.context = context;
        this.aMapLocationClientOption = aMapLocationClientOption;
    }

    public void setAMapLocationCallBack(AMapLocationCallBack callBack) {
        this.callBack = callBack;
    }

    private AMapLocationClient aMapLocationClient;

    // 默认设置
    private AMapLocationClientOption getStandardOption() {
        // Stores the option in the field as well as returning it, so later requests reuse it
        // instead of rebuilding it.
        aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        aMapLocationClientOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        aMapLocationClientOption.setInterval(2000);
        //设置网络请求超时时间
        aMapLocationClientOption.setHttpTimeOut(6000);
        //设置是否允许模拟位置
        aMapLocationClientOption.setMockEnable(false);
        return aMapLocationClientOption;
    }

    // 获取实例
    private void getInstance(AMapLocationClientOption aMapLocationClientOption) {
        if (aMapLocationClient == null) {
            aMapLocationClient = new AMapLocationClient(this.context);
        }
        // The argument is always the field, so without a custom option the standard one is built
        // once and kept.
        if (aMapLocationClientOption == null) {
            this.aMapLocationClientOption = getStandardOption();
        }
        aMapLocationClient.setLocationOption(this.aMapLocationClientOption);
    }

    public void startOnceLocation() {
        if (this.callBack == null) {
            throw new NullPointerException("AMapLocationManager中AMapLocationCallBack为空");
        }
        if (isLocation){
            return;
        }
        getInstance(this.aMapLocationClientOption);
        LocationRunnable locationRunnable = new LocationRunnable(aMapLocationClient, this);
        DefaultThreadPool.getInstance().execute(locationRunnable);
        isLocation = true;
    }

    @Override
    public void onSuccess(AMapLocation aMapLocation) {
        // The runnable destroys its client after reporting, so the reference is dropped here and
        // the next getInstance creates a new client.
        aMapLocationClient = null;
        this.callBack.onLocationSuccess(aMapLocation);
        isLocation = false;
    }

    @Override
    public void onFailure(int errCode, String error) {
        aMapLocationClient = null;
        this.callBack.onLocationFailed(errCode, error);
        isLocation = false;
    }
}
