/*
 * Wraps a list of per-user id entries as a request payload; the list stays null until set.
 */
package com.zhy.qianyan.im.bean;

import java.util.List;

public class UserIdsInfoReq {
    private List<UserIdInfoReq> userIds;

    public List<UserIdInfoReq> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<UserIdInfoReq> userIds) {
        this.userIds = userIds;
    }
}
