/*
 * Host hooks to show or hide the sticker layer and text tools, refresh stickers, and report edits.
 */
package com.zhy.qianyan.scrap.callback;

import com.zhy.qianyan.scrap.bean.StickerBean;

public interface ScrapCallback {
    void showStickerLayerLay();

    void hideStickerLayerLay();

    void updateSticker();

    void showTextToolsView(StickerBean stickerBean);

    void hideTextToolsView();

    void onOperationScrap();
}
