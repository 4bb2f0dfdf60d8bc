/*
 * Holds one material for an animation entry and converts it to and from a JSON object of the form
 * {"material": {...}}, with JSONUtils mapping the material itself.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.utils.JSONUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimBean implements Serializable {
    private ScrapMaterialDataBean material;

    public AnimBean() {
    }

    /**
     * Package-private; a null object or a missing material key leaves material null.
     */
    AnimBean(JSONObject object) {
        if (object != null) {
            JSONObject material = object.optJSONObject("material");
            if (material != null) {
                this.material = JSONUtils.parseObject(material.toString(), ScrapMaterialDataBean.class);
            }
        }
    }

    /**
     * A null material gives an empty object; on a JSONException the partly filled object is still
     * returned, not null.
     */
    public JSONObject toJson() {
        JSONObject widgetObj = null;
        try {
            widgetObj = new JSONObject();

            if (material != null) {
                widgetObj.put("material", new JSONObject(JSONUtils.toJSONString(material)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return widgetObj;
    }

    public ScrapMaterialDataBean getMaterial() {
        return material;
    }

    public void setMaterial(ScrapMaterialDataBean material) {
        this.material = material;
    }
}
