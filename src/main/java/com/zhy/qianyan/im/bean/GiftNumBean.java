/*
 * API response carrying a gift count on top of the shared BaseApiBean fields; the count defaults
 * to 0.
 */
package com.zhy.qianyan.im.bean;

import com.zhy.qianyan.bean.BaseApiBean;

public class GiftNumBean extends BaseApiBean {
    private int giftNum;

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
