package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a scrap book's comments; count is the number of comments beyond those listed.
 */
public class CommentBeans extends BaseApiBean implements Serializable {

    private List<CommentBean> comments;
    private int count;

    public List<CommentBean> getComments() {
        return comments;
    }

    public int getCount() {
        return count;
    }
}
