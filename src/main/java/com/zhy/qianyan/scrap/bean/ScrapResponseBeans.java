/*
 * Response wrapper, built on BaseApiBean, for a count and a list of ScrapResponseBean records in
 * scrap_sheets. The count is stored as received.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

public class ScrapResponseBeans extends BaseApiBean implements Serializable {

    private int count;
    private List<ScrapResponseBean> scrap_sheets;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ScrapResponseBean> getScrap_sheets() {
        return scrap_sheets;
    }

    public void setScrap_sheets(List<ScrapResponseBean> scrap_sheets) {
        this.scrap_sheets = scrap_sheets;
    }
}
