/*
 * Single no-argument notification that a sticker should be updated.
 */
package com.zhy.qianyan.scrap.callback;

public interface EditStickerCallBack {

    void updateSticker();
}
