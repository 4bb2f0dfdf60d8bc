/*
 * Passes a StickerBean to the listener through a single method.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.StickerBean;

public interface ScrapDoubleTextCallBack {

    void doubleTextCallBack(StickerBean stickerBean);
}
