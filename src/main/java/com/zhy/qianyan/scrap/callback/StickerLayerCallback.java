/*
 * Reorders a sticker up, to the top, down or to the bottom, and closes the layer panel.
 */
package com.zhy.qianyan.scrap.callback;

public interface StickerLayerCallback {

    void stickerUp();
    void stickerTop();
    void stickerDown();
    void stickerBottom();
    void closeStickerLayer();
}
