/*
 * Receives brush panel actions: close, redo, undo and changing the brush.
 */
package com.zhy.qianyan.scrap.callback;

public interface BrushToolListener {

    /**
     * 关闭画笔面板
     */
    void closeBrushView();

    /**
     * 重做
     */
    void brushRedo();

    /**
     * 撤销
     */
    void brushUndo();

    void changeBrush();
}
