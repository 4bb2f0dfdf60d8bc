/*
 * Reports a save request and a panel hide that carries an int type.
 */
package com.zhy.qianyan.scrap.callback;

public interface DrawBrushCallback {

    /**
     * 保存
     */
    void saveScrapCallBack();

    /**
     * 关闭画笔面板
     */
    void hideWeightCallBack(int type);

}
