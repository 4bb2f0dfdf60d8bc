/*
 * Hands a StickerBean to the listener through one method.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.StickerBean;

public interface EditTextStickerCallback {

    void editTextStickerCallback(StickerBean bean);
}
