package com.zhy.qianyan.im.bean;

/**
 * One id of the batch user lookup (`/api/ryim/user/batch`), sent as {"user_id": ...}.
 */
public class UserIdInfoReq {
    private String user_id;

    public UserIdInfoReq(String user_id) {
        this.user_id = user_id;
    }
}
