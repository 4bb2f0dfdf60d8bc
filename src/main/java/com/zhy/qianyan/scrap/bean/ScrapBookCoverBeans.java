/*
 * Response wrapper, built on BaseApiBean, holding a count and a list of BookCoverBean. The count
 * is stored as received and is not derived from the list.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

public class ScrapBookCoverBeans extends BaseApiBean implements Serializable {
    private int count;
    private List<BookCoverBean> covers;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BookCoverBean> getCovers() {
        return covers;
    }

    public void setCovers(List<BookCoverBean> covers) {
        this.covers = covers;
    }
}
