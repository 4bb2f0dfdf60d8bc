/*
 * One stroke record of the scrap brush layer. It holds a type, a list of points, an optional
 * material and fields that depend on the type: colour, size and alpha for nitepen, start and end
 * coordinates for tape, and nothing extra for lace. Saved coordinates are multiplied by the width
 * ratio from ScrapUtils on read and divided by it on write, so the object holds screen units. The
 * tape and brush-style bitmaps are excluded from fastjson output, and toJson writes only the
 * fields that belong to the record's type.
 */
package com.zhy.qianyan.scrap.bean;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.utils.JSONUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrushPointBeans implements Serializable {

    /**
     * 画笔类型
     */

    private String type;


    /**
     * Points are in screen units, already scaled by the width ratio.
     */
    private List<BrushPointBean> list;      //画笔点集合
    private String color;                   //画笔颜色
    private float dia;                      //画笔大小
    private int alpha;                      //画笔透明度
    private float startX;                      //胶带startX
    private float startY;                      //胶带startY
    private float endX;                      //胶带endX
    private float endY;                      //胶带endY

    private ScrapMaterialDataBean material;// 胶带素材
    /**
     * Not written by fastjson; only the setter fills it, and neither the constructor nor toJson
     * touches it.
     */
    @JSONField(serialize = false)
    private Bitmap tapeBitmap;                                        //胶带图
    @JSONField(serialize = false)
    private Bitmap[] brushBitmaps;          //画笔样式图片数组

    /**
     * hide is neither read from nor written to the JSON record here.
     */
    private boolean hide;

    private static final float maxAlpha = 255;


    /**
     * Package-private parser for one stroke; the width ratio is read once from the application
     * context, so every point and tape coordinate is scaled by the same value.
     */
    BrushPointBeans(JSONObject record) {
        if (record != null) {

            float widthRatio = ScrapUtils.getWidthRatio(MainApplication.mContext);

            // A missing type gives an empty string, which matches none of the branches below, so
            // only points and material are set.
            this.type = record.optString("type");//画笔类型


            JSONArray dotsArr = record.optJSONArray("dots");
            if (dotsArr != null) {
                list = new ArrayList<>();

                // Entries that are not JSON objects are skipped, so the point list can be shorter
                // than the dots array.
                for (int j = 0; j < dotsArr.length(); j++) {
                    JSONObject dotsObj = dotsArr.optJSONObject(j);
                    if (dotsObj != null) {
                        BrushPointBean bean = new BrushPointBean(dotsObj, widthRatio);
                        list.add(bean);
                    }
                }
            }

            //胶带素材
            JSONObject material = record.optJSONObject("material");
            if (material != null) {
                this.material = JSONUtils.parseObject(material.toString(), ScrapMaterialDataBean.class);
            }

            if ("nitepen".equals(type)) {
                this.color = record.optString("color");//画笔颜色
                // A missing dia gives NaN from optDouble, which casts to a NaN float; a missing
                // alpha gives 0.
                this.dia = (float) record.optDouble("dia");//画笔大小
                this.alpha = record.optInt("alpha");//画笔透明度
            } else if ("tape".equals(type)) {
                // Tape coordinates are stored as strings and scaled like points; for example, "40"
                // with ratio 2 becomes 80, while a missing key makes parseFloat throw.
                this.startX = Float.parseFloat(record.optString("startX")) * widthRatio;//胶带startX
                this.startY = Float.parseFloat(record.optString("startY")) * widthRatio;//胶带startY
                this.endX = Float.parseFloat(record.optString("endX")) * widthRatio;//胶带endX
                this.endY = Float.parseFloat(record.optString("endY")) * widthRatio;//胶带endY
            } else if ("lace".equals(type)) {
                //DO NOTHING
            }


        }
    }

    /**
     * Builds the record back in saved units; on a JSONException the error is printed and the
     * partly built record is returned, possibly without dots.
     */
    public JSONObject toJson() {
        JSONObject record = null;
        try {
            record = new JSONObject();
            JSONArray dotsArr = new JSONArray();

            float widthRatio = ScrapUtils.getWidthRatio(MainApplication.mContext);

            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    for (int j = 0; j < size; j++) {
                        // Each point is divided by the same ratio, so saved integers survive a
                        // round trip as long as the ratio is unchanged.
                        dotsArr.put(list.get(j).toJson(widthRatio));
                    }
                }
            }

            record.put("type", type);

            if ("nitepen".equals(type)) {
                record.put("color", color);//画笔颜色
                record.put("dia", dia);//画笔大小
                record.put("alpha", alpha);//画笔透明度
            } else if ("tape".equals(type)) {
                // Truncated to an int string, the same format the constructor parses.
                record.put("startX", String.valueOf((int) (startX / widthRatio)));//胶带startX
                record.put("startY", String.valueOf((int) (startY / widthRatio)));//胶带startY
                record.put("endX", String.valueOf((int) (endX / widthRatio)));//胶带endX
                record.put("endY", String.valueOf((int) (endY / widthRatio)));//胶带endY
            } else if ("lace".equals(type)) {
                //DO NOTHING
            }

            if (material != null) {
                record.put("material", new JSONObject(JSONUtils.toJSONString(material)));
            }

            // dots is written even when there are no points, as an empty array.
            record.put("dots", dotsArr);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return record;
    }

    public BrushPointBeans() {

    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public float getDia() {
        return dia;
    }

    public void setDia(float dia) {
        this.dia = dia;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }


    public List<BrushPointBean> getList() {
        return list;
    }

    public void setList(List<BrushPointBean> list) {
        this.list = list;
    }

    public Bitmap[] getBrushBitmaps() {
        return brushBitmaps;
    }

    public void setBrushBitmaps(Bitmap[] brushBitmaps) {
        this.brushBitmaps = brushBitmaps;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public ScrapMaterialDataBean getMaterial() {
        return material;
    }

    public void setMaterial(ScrapMaterialDataBean material) {
        this.material = material;
    }

    public Bitmap getTapeBitmap() {
        return tapeBitmap;
    }

    public void setTapeBitmap(Bitmap tapeBitmap) {
        this.tapeBitmap = tapeBitmap;
    }
}
