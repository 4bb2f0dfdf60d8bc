package com.zhy.qianyan.im.listener;

/**
 * Callback for headset plug state changes; the meaning of type is set by whoever calls it.
 */
public interface OnHeadsetPlugListener {
    /**
     * 该抽象方法用于耳机状态改变
     *
     * @param isPlugged 是否已经插入插孔
     * @param type      耳机类型
     */
    void onNotifyHeadsetState(boolean isPlugged, int type);
}
