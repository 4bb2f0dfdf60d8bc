/*
 * Holds a page's stickers as one ordered list and converts between it and a JSON array. The JSON
 * constructor builds one StickerBean per object entry, and toJson writes each bean back in the
 * same order, so the array position is the stacking order.
 */
package com.zhy.qianyan.scrap.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The stickers (widgets) of a scrap page, bottom to top.
 */
public class StickerBeans implements Serializable {

    /**
     * Starts empty, so a bean made with the no-argument constructor serialises to an empty array.
     */
    private List<StickerBean> list = new ArrayList<>();

    public StickerBeans() {
    }

    /**
     * Package-private. Entries that are not objects are skipped.
     */
    StickerBeans(JSONArray widgets) {
        for (int i = 0; i < widgets.length(); i++) {
            // optJSONObject gives null for a number, string or null entry, which is what lets
            // those entries be dropped instead of throwing.
            JSONObject widget = widgets.optJSONObject(i);
            if (widget != null) {
                list.add(new StickerBean(widget));
            }
        }
    }

    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        for (StickerBean bean : list) {
            array.put(bean.toJson());
        }
        return array;
    }

    /**
     * The live list is returned, so adding to or reordering it changes what toJson writes.
     */
    public List<StickerBean> getList() {
        return list;
    }

    public void setList(List<StickerBean> list) {
        this.list = list;
    }
}
