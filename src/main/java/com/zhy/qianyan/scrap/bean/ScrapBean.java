/*
 * The whole scrap page model: a brush layer, a background and a set of widgets, parsed from one
 * JSON string and written back either as a string or as a JSONObject. Each part is parsed by its
 * own bean. A part that is absent or fails to parse is left null without stopping the others,
 * except that a background parse error also stops the widgets from being read. On output a null
 * part is written as an empty container, so the three keys are written even when parts are
 * missing.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScrapBean implements Serializable {


    private BrushBean brushBean;       //画笔数组

    private BackgroundBean backgroundBean; //背景

    private StickerBeans stickerBeans;     //独立组件数组


    public ScrapBean() {

    }

    /**
     * 依据json串来进行解析
     */
    public ScrapBean(String records) {
        // Input that StringUtils.isEmpty judges empty leaves all three parts null.
        if (StringUtils.isEmpty(records)) {
            return;
        }

        //解析json串，转成bean对象
        try {
            JSONObject json = new JSONObject(records);


            // optString turns an array value into its text, so the array is parsed again from that
            // string; a missing key gives an empty string and skips brush parsing.
            String brushRecord = json.optString("brush");
            if (!StringUtils.isEmpty(brushRecord)) {
                // Has its own try block: a bad brush array is printed and skipped, and background
                // and widgets are still parsed.
                try {
                    //解析画笔数组
                    JSONArray brushRecordsArray = new JSONArray(brushRecord);
                    brushBean = new BrushBean(brushRecordsArray);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            String backgroundRecord = json.optString("background");

            if (!StringUtils.isEmpty(backgroundRecord)) {

                //解析背景
                JSONObject background = new JSONObject(backgroundRecord);
                backgroundBean = new BackgroundBean(background);
            }


            String widgetRecord = json.optString("widgets");
            if (!StringUtils.isEmpty(widgetRecord)) {
                try {
                    //解析组件数组
                    JSONArray widgetsArray = new JSONArray(widgetRecord);
                    stickerBeans = new StickerBeans(widgetsArray);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the scrap as a JSON string, or an empty string if building it throws.
     */
    public String getScrapJson() {
        JSONObject scrapObj = new JSONObject();
        try {
            if (brushBean == null) {
                scrapObj.put("brush", new JSONArray());
            } else {
                scrapObj.put("brush", brushBean.toJson());
            }


            if (backgroundBean == null) {
                scrapObj.put("background", new JSONObject());
            } else {
                scrapObj.put("background", backgroundBean.toJson());
            }

            // An empty widget list is written as an empty array without calling
            // StickerBeans.toJson.
            if (stickerBeans == null || stickerBeans.getList().size() <= 0) {
                scrapObj.put("widgets", new JSONArray());
            } else {
                scrapObj.put("widgets", stickerBeans.toJson());
            }
            return scrapObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public JSONObject toJson() {
        JSONObject scrapObj = new JSONObject();
        try {
            if (brushBean == null) {
                // Unlike getScrapJson, this method writes a missing brush as an empty object
                // rather than an empty array.
                scrapObj.put("brush", new JSONObject());
            } else {
                scrapObj.put("brush", brushBean.toJson());
            }


            if (backgroundBean == null) {
                scrapObj.put("background", new JSONObject());
            } else {
                scrapObj.put("background", backgroundBean.toJson());
            }

            if (stickerBeans == null || stickerBeans.getList().size() <= 0) {
                scrapObj.put("widgets", new JSONArray());
            } else {
                scrapObj.put("widgets", stickerBeans.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns whatever was put before any exception, never null.
        return scrapObj;
    }


    public BrushBean getBrushBean() {
        return brushBean;
    }

    public void setBrushBean(BrushBean brushBean) {
        this.brushBean = brushBean;
    }

    public BackgroundBean getBackgroundBean() {
        return backgroundBean;
    }

    public void setBackgroundBean(BackgroundBean backgroundBean) {
        this.backgroundBean = backgroundBean;
    }

    public StickerBeans getStickerBeans() {
        return stickerBeans;
    }

    public void setStickerBeans(StickerBeans stickerBeans) {
        this.stickerBeans = stickerBeans;
    }
}
