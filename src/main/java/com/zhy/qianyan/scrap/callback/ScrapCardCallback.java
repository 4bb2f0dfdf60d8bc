/*
 * CardPlanDialog passes its finished StickerBean through setCardCallback; hideViewCallback takes
 * no argument.
 */
package com.zhy.qianyan.scrap.callback;

public interface ScrapCardCallback {

    void hideViewCallback();

    void setCardCallback(Object obj);
}
