package com.zhy.qianyan.bean;

/**
 * The answer to opening an Alipay red packet (its code and message say how it went).
 */
public class AlipayRedPacketOpenResultBean extends BaseApiBean {
}
