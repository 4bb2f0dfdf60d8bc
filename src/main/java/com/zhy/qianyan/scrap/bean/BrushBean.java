package com.zhy.qianyan.scrap.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The brush strokes of a scrap page, in drawing order; each entry is a stroke's points and material.
 */
public class BrushBean implements Serializable {

    private List<BrushPointBeans> list = new ArrayList<>();

    public BrushBean() {
    }

    /**
     * Package-private. Entries that are not objects are skipped.
     */
    BrushBean(JSONArray records) {
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.optJSONObject(i);
            if (record != null) {
                list.add(new BrushPointBeans(record));
            }
        }
    }

    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        for (BrushPointBeans beans : list) {
            array.put(beans.toJson());
        }
        return array;
    }

    public List<BrushPointBeans> getList() {
        return list;
    }

    public void setList(List<BrushPointBeans> list) {
        this.list = list;
    }
}
