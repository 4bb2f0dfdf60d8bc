/*
 * Adds an int type code and a String value to BaseApiBean's fields; because the value stays a
 * String, any caller that needs a number must parse it.
 */
package com.zhy.qianyan.bean;

public class NewsRewardBean extends BaseApiBean {
    private int watchNewsValType;
    private String watchNewsVal;

    public int getWatchNewsValType() {
        return watchNewsValType;
    }

    public void setWatchNewsValType(int watchNewsValType) {
        this.watchNewsValType = watchNewsValType;
    }

    public String getWatchNewsVal() {
        return watchNewsVal;
    }

    public void setWatchNewsVal(String watchNewsVal) {
        this.watchNewsVal = watchNewsVal;
    }
}
