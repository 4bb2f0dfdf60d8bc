package com.zhy.qianyan.bean;

/**
 * A created Alipay red packet's order: the order string that Alipay pays.
 */
public class AlipayRedPacketCreateOrderResultBean extends BaseApiBean {
    private String prepay_json;

    public String getPrepay_json() {
        return prepay_json;
    }
}
