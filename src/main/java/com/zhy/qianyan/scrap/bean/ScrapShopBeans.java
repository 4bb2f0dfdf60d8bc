/*
 * Response wrapper, built on BaseApiBean, for shop items grouped into five separate ScrapShopBean
 * lists, plus an int count and an int type. No code here selects a list by type or checks the
 * count against any list, so callers pick the list they need. A list absent from a response stays
 * null.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;
import java.util.List;

public class ScrapShopBeans extends BaseApiBean implements Serializable {

    /**
     * Each category has its own list, and a list remains null unless it is set or filled by the
     * mapper.
     */
    private List<ScrapShopBean> bgs;
    private List<ScrapShopBean> animates;
    private List<ScrapShopBean> cards;
    private List<ScrapShopBean> pasters;
    private List<ScrapShopBean> pens;

    /**
     * type is stored as a plain int; this class gives it no meaning and never uses it to choose
     * among the lists.
     */
    private int count;
    private int type;

    public List<ScrapShopBean> getBgs() {
        return bgs;
    }

    public void setBgs(List<ScrapShopBean> bgs) {
        this.bgs = bgs;
    }

    public List<ScrapShopBean> getAnimates() {
        return animates;
    }

    public void setAnimates(List<ScrapShopBean> animates) {
        this.animates = animates;
    }

    public List<ScrapShopBean> getCards() {
        return cards;
    }

    public void setCards(List<ScrapShopBean> cards) {
        this.cards = cards;
    }

    public List<ScrapShopBean> getPasters() {
        return pasters;
    }

    public void setPasters(List<ScrapShopBean> pasters) {
        this.pasters = pasters;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ScrapShopBean> getPens() {
        return pens;
    }

    public void setPens(List<ScrapShopBean> pens) {
        this.pens = pens;
    }
}
