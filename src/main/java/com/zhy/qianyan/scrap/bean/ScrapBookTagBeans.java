/*
 * Response wrapper, built on BaseApiBean, that carries only a list of ScrapTagBean under tags.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

public class ScrapBookTagBeans extends BaseApiBean implements Serializable {
    private List<ScrapTagBean> tags;

    public List<ScrapTagBean> getTags() {
        return tags;
    }

    public void setTags(List<ScrapTagBean> tags) {
        this.tags = tags;
    }
}
