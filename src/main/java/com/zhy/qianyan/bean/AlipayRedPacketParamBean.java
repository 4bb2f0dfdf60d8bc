package com.zhy.qianyan.bean;

/**
 * The terms of sending an Alipay red packet: whether the sender's Alipay is bound, the default
 * greeting, the limits and the time before an untaken packet returns.
 */
public class AlipayRedPacketParamBean extends BaseApiBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int aliBindFlag;
        private String content;
        private int remainAmount;
        private int limitAmount;
        private String timeOut;
        private String remainDate;

        public int getAliBindFlag() {
            return aliBindFlag;
        }

        public String getContent() {
            return content;
        }

        public int getRemainAmount() {
            return remainAmount;
        }

        public int getLimitAmount() {
            return limitAmount;
        }

        public String getTimeOut() {
            return timeOut;
        }

        public String getRemainDate() {
            return remainDate;
        }
    }
}
