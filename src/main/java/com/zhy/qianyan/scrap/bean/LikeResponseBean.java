/*
 * API response carrying the updated like count on top of the common fields of BaseApiBean.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;

public class LikeResponseBean extends BaseApiBean implements Serializable {

    private int like_num;

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }
}
