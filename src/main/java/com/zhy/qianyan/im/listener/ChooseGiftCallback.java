/*
 * Receives each gift choice: add it, remove it, or send it privately.
 */
package com.zhy.qianyan.im.listener;

import com.zhy.qianyan.bean.GiftBean;

public interface ChooseGiftCallback {
    void addGift(GiftBean giftBean);
    void subGift(GiftBean giftBean);
    void sendPrivateGift(GiftBean giftBean);
}
