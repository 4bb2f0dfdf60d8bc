/*
 * Receives the editor toolbar's actions: opening the album, sticker, text, brush, card, animation
 * and paper panels, and enlarging or shrinking the paper. Each is a no-argument notification.
 */
package com.zhy.qianyan.scrap.callback;

public interface ScrapBelneLiaListener {

    /**
     * 打开相册
     */
    void openPhotoAlbum();

    /**
     * 添加便签
     */
    void openStickerPanel();

    /**
     * 添加文字
     */
    void openTextPanel();

    /**
     * 添加画笔
     */
    void openBrushPanel();

    /**
     * 添加card
     */
    void openCardPanel();

    /**
     * 打开添加动画类型
     */
    void openAnimationPanel();

    /**
     * 设置纸张样式
     */
    void openPaperPanel();

    /**
     * 扩大纸张
     */
    void addPaper();

    /**
     * 缩小纸张
     */
    void subPaper();

}
