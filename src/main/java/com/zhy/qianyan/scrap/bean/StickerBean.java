/*
 * Represents one element placed on a scrap sheet, either text, sticker or photo according to the
 * type string, with its position, size, rotation and optional material and card records. The
 * JSONObject constructor multiplies the stored x, y, width and height by the screen width ratio
 * from ScrapUtils, and toJson divides them back and truncates to ints. Both therefore rely on the
 * same ratio from MainApplication.mContext for a save and reload to round-trip. copy makes a
 * field-by-field duplicate that shares its nested records.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.scrap.util.ScrapUtils;
import com.zhy.qianyan.utils.JSONUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * x,y,width,height在保存时会除以屏幕宽度比例,读取时再乘回
 */
public class StickerBean implements Serializable {

    private String type;//类型 texts stickers photos
    private String sub_type;//子类型

    /**
     * material and card are converted with JSONUtils rather than field by field, both when reading
     * and when writing.
     */
    private ScrapMaterialDataBean material;
    private String text;//文本内容
    private String text_color;
    private String fontId; //字体
    private int alignment;//排列方式

    private String photo_path;//照片路径

    private float x_rate;//当前元素在屏幕上的位置x,已按屏幕宽度比例换算
    private float y_rate;//当前元素在屏幕上的位置y,已按屏幕宽度比例换算
    /**
     * degree is never scaled, and it is saved with String.valueOf instead of an int cast, so a
     * value such as 45.5 survives a round trip.
     */
    private float degree;//旋转角度
    private float height;
    private float width;
    private int mirror;//是否镜像

    private ScrapCardBean card;

    /**
     * toJson does not write date or path either, so these values persist only through the setters
     * and copy.
     */
    private int date;
    private String path;//贴纸etc路径

    public StickerBean(){}

    /**
     * A null argument leaves every field at its default. Keys for all element types are read
     * whatever the type is; missing string keys come back as empty strings and missing ints as 0,
     * except fontId, which stays null. Numeric values are read as strings and parsed with
     * Float.parseFloat, matching toJson, which writes them as strings.
     */
    public StickerBean(JSONObject stickerJs){
        if (stickerJs != null){
            // The ratio is fetched once and applied to x, y, height and width, but not to degree.
            float w_rate = ScrapUtils.getWidthRatio(MainApplication.mContext);
            type = stickerJs.optString("type");
            text = stickerJs.optString("text");
            photo_path = stickerJs.optString("photo_path");
            text_color = stickerJs.optString("text_color");
            x_rate = Float.parseFloat(stickerJs.optString("x")) * w_rate;
            y_rate = Float.parseFloat(stickerJs.optString("y")) * w_rate;
            degree = Float.parseFloat(stickerJs.optString("degree"));
            height = Float.parseFloat(stickerJs.optString("height")) * w_rate;
            width = Float.parseFloat(stickerJs.optString("width")) * w_rate;
            mirror = stickerJs.optInt("mirror");
            alignment = stickerJs.optInt("alignment");
            fontId = stickerJs.optString("fontId", null);
            // date and path are not read here, so they stay null or 0 after loading.
            sub_type = stickerJs.optString("sub_type");

            // Each nested record is turned back into text and handed to JSONUtils.parseObject; an
            // absent or non-object value leaves the field null.
            JSONObject materialJs = stickerJs.optJSONObject("material");
            if (materialJs != null){
                material = JSONUtils.parseObject(materialJs.toString(),ScrapMaterialDataBean.class);
            }

            JSONObject cardJs = stickerJs.optJSONObject("card");
            if (cardJs != null){
                card = JSONUtils.parseObject(cardJs.toString(),ScrapCardBean.class);
            }

        }
    }

    /**
     * A JSONException stops filling the object, and the partly built object is returned.
     */
    public JSONObject toJson(){
        JSONObject js = new JSONObject();
        try {
            float w_rate = ScrapUtils.getWidthRatio(MainApplication.mContext);
            js.put("type",type);
            js.put("sub_type",sub_type);

            // Only the fields of the matching type are written. For example, text set on a sticker
            // is not saved and reloads as an empty string. type and sub_type are always written.
            if ("stickers".equals(type)){
                js.put("mirror",mirror);
            }
            if ("photos".equals(type)){
                js.put("photo_path",photo_path);
            }
            if ("texts".equals(type)){
                js.put("alignment",alignment);
                js.put("text_color",text_color);
                js.put("fontId",fontId);
                js.put("text",text);
            }

            // Worked example with a ratio of 1.5: a stored "x" of "100" loads as 150.0 and saves
            // back as "100". An in-memory 151.0 becomes 151/1.5 = 100.67, which the int cast
            // truncates to "100".
            js.put("x",String.valueOf((int)(x_rate/w_rate)));
            js.put("y",String.valueOf((int)(y_rate/w_rate)));
            js.put("degree",String.valueOf(degree));
            js.put("height",String.valueOf((int)(height/w_rate)));
            js.put("width",String.valueOf((int)(width/w_rate)));

            // Nested records are written as JSON objects, which is what the constructor's
            // optJSONObject expects to find.
            if (material != null){
                js.put("material",new JSONObject(JSONUtils.toJSONString(material)));
            }
            if (card != null){
                js.put("card",new JSONObject(JSONUtils.toJSONString(card)));
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        return js;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getFontId() {
        return fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public float getX_rate() {
        return x_rate;
    }

    public void setX_rate(float x_rate) {
        this.x_rate = x_rate;
    }

    public float getY_rate() {
        return y_rate;
    }

    public void setY_rate(float y_rate) {
        this.y_rate = y_rate;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getMirror() {
        return mirror;
    }

    public void setMirror(int mirror) {
        this.mirror = mirror;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ScrapCardBean getCard() {
        return card;
    }

    public void setCard(ScrapCardBean card) {
        this.card = card;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public ScrapMaterialDataBean getMaterial() {
        return material;
    }

    public void setMaterial(ScrapMaterialDataBean material) {
        this.material = material;
    }

    /**
     * Shallow copy: every field is copied, but card and material by reference, so editing a nested
     * record through the copy also changes the original. The scaled position and size values are
     * copied as they are, without applying the ratio again.
     */
    public StickerBean copy(){
        StickerBean stickerBean = new StickerBean();
        stickerBean.setType(getType());
        stickerBean.setAlignment(getAlignment());
        stickerBean.setCard(getCard());
        stickerBean.setDate(getDate());
        stickerBean.setDegree(getDegree());
        stickerBean.setFontId(getFontId());
        stickerBean.setHeight(getHeight());
        stickerBean.setMaterial(getMaterial());
        stickerBean.setMirror(getMirror());
        stickerBean.setPath(getPath());
        stickerBean.setPhoto_path(getPhoto_path());
        stickerBean.setSub_type(getSub_type());
        stickerBean.setText(getText());
        stickerBean.setText_color(getText_color());
        stickerBean.setWidth(getWidth());
        stickerBean.setX_rate(getX_rate());
        stickerBean.setY_rate(getY_rate());
        return stickerBean;
    }
}
