/*
 * Response wrapper, built on BaseApiBean, bundling one ScrapBookBean, a list of ScrapResponseBean
 * sheet records and an AdvertData.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.AdvertData;
import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

public class ScrapBookDetail extends BaseApiBean implements Serializable {

    private ScrapBookBean scrap_book;
    /**
     * Any of these three fields stays null when absent from the response; no defaults are applied
     * in this class.
     */
    private List<ScrapResponseBean> rmd_sheets;
    private AdvertData advert;

    public ScrapBookBean getScrap_book() {
        return scrap_book;
    }

    public void setScrap_book(ScrapBookBean scrap_book) {
        this.scrap_book = scrap_book;
    }

    public List<ScrapResponseBean> getRmd_sheets() {
        return rmd_sheets;
    }

    public void setRmd_sheets(List<ScrapResponseBean> rmd_sheets) {
        this.rmd_sheets = rmd_sheets;
    }

    public AdvertData getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertData advert) {
        this.advert = advert;
    }
}
