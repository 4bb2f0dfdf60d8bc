/*
 * Declares the same hideWeightCallBack signature as DrawBrushCallback, without its save method.
 */
package com.zhy.qianyan.scrap.callback;

public interface HideWeightCallback {

    /**
     * 关闭画笔面板
     */
    void hideWeightCallBack(int type);

}
