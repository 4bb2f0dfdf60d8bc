// Stand-in for the ByteDance DP content SDK (feeds and video ads; ads/content: a plain stand-in by rule). Its widgets are empty fragments.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPNewsListener {
    public void onDPRefreshFinish() {
    }

    public void onDPNewsItemClick(Map<String, Object> params) {
    }

    public void onDPVideoPlay(Map<String, Object> params) {
    }

    public void onDPVideoPause(Map<String, Object> params) {
    }

    public void onDPVideoContinue(Map<String, Object> params) {
    }

    public void onDPVideoOver(Map<String, Object> params) {
    }

    public void onDPNewsDetailEnter(Map<String, Object> params) {
    }

    public void onDPNewsDetailExit(Map<String, Object> params) {
    }

    public void onDPRequestStart(Map<String, Object> params) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String message, Map<String, Object> params) {
    }

    public void onDPNewsScrollTop(Map<String, Object> params) {
    }
}
