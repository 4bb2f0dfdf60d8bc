/*
 * Response wrapper, built on BaseApiBean, for a list of scrap books plus a count. The count is
 * stored as received and is never checked against the list size.
 */
package com.zhy.qianyan.scrap.bean;

import com.google.gson.annotations.SerializedName;
import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

public class ScrapBookBeans extends BaseApiBean implements Serializable {

    private int count;

    /**
     * Gson reads the JSON key "scrap_books" into this field, so the Java name can change without
     * affecting parsing.
     */
    @SerializedName("scrap_books")
    private List<ScrapBookBean> scrapBookList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ScrapBookBean> getScrapBookList() {
        return scrapBookList;
    }

    public void setScrapBookList(List<ScrapBookBean> scrapBookList) {
        this.scrapBookList = scrapBookList;
    }
}
