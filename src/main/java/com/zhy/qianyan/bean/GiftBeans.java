package com.zhy.qianyan.bean;

import java.util.List;

/**
 * The gift catalogue's answer: its gifts.
 */
public class GiftBeans extends BaseApiBean {
    private List<GiftBean> gifts;

    public List<GiftBean> getGifts() {
        return gifts;
    }
}
