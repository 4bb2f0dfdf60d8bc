/*
 * API response holding a list of RecommentBean entries and a count, plus the shared fields from
 * BaseApiBean; count is a separate field and is not derived from the list size.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

public class RecommentBeans extends BaseApiBean implements Serializable {

    private List<RecommentBean> recomments;
    private int count;

    public List<RecommentBean> getRecomments() {
        return recomments;
    }

    public void setRecomments(List<RecommentBean> recomments) {
        this.recomments = recomments;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
