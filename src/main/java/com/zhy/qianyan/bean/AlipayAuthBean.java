package com.zhy.qianyan.bean;

/**
 * The signed parameters of an Alipay authorisation (binding the account that receives red packets).
 */
public class AlipayAuthBean extends BaseApiBean {
    private String infoStr;

    public String getInfoStr() {
        return infoStr;
    }
}
