package com.zhy.qianyan.bean;

import java.util.List;

/**
 * Who took an Alipay red packet's shares, whether all are taken, and how long that took (seconds).
 */
public class AlipayRedPacketReceiveListBean extends BaseApiBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<AlipayRedPacketReceiverBean> recordList;
        private int ifCompleted;
        private int finishSecond;
        private int count;

        public List<AlipayRedPacketReceiverBean> getRecordList() {
            return recordList;
        }

        public int getIfCompleted() {
            return ifCompleted;
        }

        public int getFinishSecond() {
            return finishSecond;
        }

        public int getCount() {
            return count;
        }
    }
}
