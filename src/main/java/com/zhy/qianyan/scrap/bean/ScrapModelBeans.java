/*
 * Response wrapper, built on BaseApiBean, for a count and a list of ScrapModelBean. Nothing ties
 * the count to the list size.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

public class ScrapModelBeans extends BaseApiBean implements Serializable {

    private int count;
    private List<ScrapModelBean> models;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ScrapModelBean> getModels() {
        return models;
    }

    public void setModels(List<ScrapModelBean> models) {
        this.models = models;
    }


}
