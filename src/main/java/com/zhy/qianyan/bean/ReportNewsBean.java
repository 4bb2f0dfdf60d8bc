package com.zhy.qianyan.bean;

/**
 * The answer to a news reading report: whether this reading earns the reading reward.
 */
public class ReportNewsBean extends BaseApiBean {
    private boolean getReward;

    public boolean getGetReward() {
        return getReward;
    }
}
