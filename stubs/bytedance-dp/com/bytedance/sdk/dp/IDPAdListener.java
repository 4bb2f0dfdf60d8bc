// Stand-in for the ByteDance DP content SDK (feeds and video ads; ads/content: a plain stand-in by rule). Its widgets are empty fragments.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdRequest(Map<String, Object> params) {
    }

    public void onDPAdRequestSuccess(Map<String, Object> params) {
    }

    public void onDPAdRequestFail(int code, String message, Map<String, Object> params) {
    }

    public void onDPAdFillFail(Map<String, Object> params) {
    }

    public void onDPAdShow(Map<String, Object> params) {
    }

    public void onDPAdClicked(Map<String, Object> params) {
    }

    public void onDPAdPlayStart(Map<String, Object> params) {
    }

    public void onDPAdPlayPause(Map<String, Object> params) {
    }

    public void onDPAdPlayContinue(Map<String, Object> params) {
    }

    public void onDPAdPlayComplete(Map<String, Object> params) {
    }
}
