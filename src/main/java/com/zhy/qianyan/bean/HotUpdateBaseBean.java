/*
 * Wraps one HotUpdateBean result beside BaseApiBean's fields; result stays null until set.
 */
package com.zhy.qianyan.bean;

public class HotUpdateBaseBean extends BaseApiBean {
    private HotUpdateBean result;

    public HotUpdateBean getResult() {
        return result;
    }

    public void setResult(HotUpdateBean result) {
        this.result = result;
    }
}
