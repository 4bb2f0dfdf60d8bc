/*
 * Holds a set of ScrapBean items together with a title, an optional animation and, optionally, a
 * book record and a sheet response record, and converts all of it to and from org.json objects.
 * The String constructor parses the "scraps" array entry by entry, then reads the title, the
 * "anim" object and the two nested records, which are stored as JSON text. toJson writes only the
 * scraps, the title and the animation. toHistoryJson also writes the two nested records as JSON
 * strings, so only its output carries everything the constructor can read back.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.utils.JSONUtils;
import com.zhy.qianyan.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrapBeans implements Serializable {

    /**
     * Stays null when the parsed JSON has no "scraps" array; both serializers then write an empty
     * array for it.
     */
    private List<ScrapBean> list;
    private AnimBean animBean;
    private String title;

    /**
     * These two records are set only by the String constructor or the setters, and only
     * toHistoryJson writes them out.
     */
    private ScrapBookBean scrapBookBean;
    private ScrapResponseBean scrapResponseBean;

    public ScrapBeans() {
    }

    /**
     * Any exception raised here, including one from a nested ScrapBean or AnimBean constructor, is
     * caught and printed. Fields not yet assigned keep their defaults, so a malformed "anim"
     * leaves both nested records null even when they are present in the input.
     */
    public ScrapBeans(String jsonStr) {
        try {
            JSONObject js = new JSONObject(jsonStr);
            JSONArray scrapArray = js.optJSONArray("scraps");
            if (scrapArray != null) {
                list = new ArrayList<>();
                for (int i = 0; i < scrapArray.length(); i++) {
                    // optJSONObject returns null for entries that are not objects, so those
                    // entries are skipped instead of being added as null.
                    JSONObject scrapJs = scrapArray.optJSONObject(i);
                    if (scrapJs != null) {
                        // Each entry is turned back into text because ScrapBean is built from a
                        // String.
                        ScrapBean scrapBean = new ScrapBean(scrapJs.toString());
                        list.add(scrapBean);
                    }
                }
            }

            // optString yields an empty string, not null, when "title" is missing.
            title = js.optString("title");
            // optString returns the text form of the nested object, which is then parsed again
            // into a JSONObject for AnimBean.
            String animBeanStr = js.optString("anim");
            if (!StringUtils.isEmpty(animBeanStr)) {
                JSONObject animBeanJs = new JSONObject(animBeanStr);
                animBean = new AnimBean(animBeanJs);
            }

            // Both records are read as JSON text, matching how toHistoryJson writes them with
            // JSONUtils.toJSONString.
            String bookBeanStr = js.optString("scrapBookBean");
            if (!StringUtils.isEmpty(bookBeanStr))
                scrapBookBean = JSONUtils.parseObject(bookBeanStr,ScrapBookBean.class);


            String responseStr = js.optString("scrapResponseBean");
            if (!StringUtils.isEmpty(responseStr))
                scrapResponseBean = JSONUtils.parseObject(responseStr,ScrapResponseBean.class);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing animation is written as an empty object, so the "anim" key is always present. A
     * JSONException is caught, and the object is returned with whatever had been put before the
     * failure.
     */
    public JSONObject toJson() {
        JSONObject scrapJs = new JSONObject();
        try {
            JSONArray scrapArray = new JSONArray();
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        ScrapBean scrapBean = list.get(i);
                        scrapArray.put(scrapBean.toJson());
                    }
                }
            }
            scrapJs.put("scraps", scrapArray);
            scrapJs.put("title", title);
            if (animBean == null) {
                scrapJs.put("anim", new JSONObject());
            } else {
                scrapJs.put("anim", animBean.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scrapJs;
    }

    /**
     * Produces the same keys as toJson plus the two nested records. Each record is stored as a
     * string value rather than a nested object, which is the form the String constructor expects.
     * Unlike toJson, null entries in list are skipped.
     */
    public JSONObject toHistoryJson() {
        JSONObject scrapJs = new JSONObject();
        try {
            JSONArray scrapArray = new JSONArray();
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        ScrapBean scrapBean = list.get(i);
                        if (scrapBean != null)
                            scrapArray.put(scrapBean.toJson());
                    }
                }
            }
            scrapJs.put("scraps", scrapArray);
            scrapJs.put("title", title);
            if (animBean == null) {
                scrapJs.put("anim", new JSONObject());
            } else {
                scrapJs.put("anim", animBean.toJson());
            }

            scrapJs.put("scrapBookBean",JSONUtils.toJSONString(scrapBookBean));
            scrapJs.put("scrapResponseBean",JSONUtils.toJSONString(scrapResponseBean));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scrapJs;
    }


    public List<ScrapBean> getList() {
        return list;
    }

    public void setList(List<ScrapBean> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AnimBean getAnimBean() {
        return animBean;
    }

    public void setAnimBean(AnimBean animBean) {
        this.animBean = animBean;
    }

    public ScrapBookBean getScrapBookBean() {
        return scrapBookBean;
    }

    public void setScrapBookBean(ScrapBookBean scrapBookBean) {
        this.scrapBookBean = scrapBookBean;
    }

    public ScrapResponseBean getScrapResponseBean() {
        return scrapResponseBean;
    }

    public void setScrapResponseBean(ScrapResponseBean scrapResponseBean) {
        this.scrapResponseBean = scrapResponseBean;
    }
}
