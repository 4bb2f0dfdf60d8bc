/*
 * Wraps the page background material and maps it to and from a JSON object whose only key is
 * material; ScrapBean uses it for the background part of a scrap.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.utils.JSONUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundBean implements Serializable {

    private ScrapMaterialDataBean material;// 背景(大背景)


    public BackgroundBean() {
    }

    /**
     * A null object or an absent material key leaves material null; a material that is present is
     * parsed by JSONUtils into a ScrapMaterialDataBean.
     */
    BackgroundBean(JSONObject background) {

        if (background != null) {

            //背景
            JSONObject material = background.optJSONObject("material");
            if (material != null) {
                this.material = JSONUtils.parseObject(material.toString(), ScrapMaterialDataBean.class);
            }
        }
    }

    /**
     * Never returns null, because the object is created before anything can throw; without a
     * material the result is {}.
     */
    public JSONObject toJson() {
        JSONObject backgroundObj = null;
        try {
            backgroundObj = new JSONObject();


            //背景
            if (material != null) {
                backgroundObj.put("material", new JSONObject(JSONUtils.toJSONString(material)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return backgroundObj;
    }

    public ScrapMaterialDataBean getMaterial() {
        return material;
    }

    public void setMaterial(ScrapMaterialDataBean material) {
        this.material = material;
    }
}
