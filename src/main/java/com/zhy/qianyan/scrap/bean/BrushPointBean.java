/*
 * One point of a brush stroke, kept in screen units: reading multiplies the saved x and y by a
 * width ratio, and writing divides by the same ratio and truncates the result to an integer
 * string.
 */
package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画笔点集合中的一个点bean
 */
public class BrushPointBean implements Serializable {

    private float x;
    private float y;

    public BrushPointBean() {

    }

    /**
     * x and y are read as strings, and a missing key gives an empty string, which makes
     * Float.parseFloat throw NumberFormatException; for example, a saved x of "100" with ratio 1.5
     * becomes 150.
     */
    public BrushPointBean(JSONObject point, float widthRatio) {
        if (point != null) {
            x = Float.parseFloat(point.optString("x")) * widthRatio;
            y = Float.parseFloat(point.optString("y")) * widthRatio;
        }
    }

    public JSONObject toJson(float widthRatio) {
        JSONObject pointJson = new JSONObject();
        try {
            //已经乘以过了 需要除回去
            pointJson.put("x", String.valueOf((int) (x / widthRatio)));
            pointJson.put("y", String.valueOf((int) (y / widthRatio)));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return pointJson;
    }

    public BrushPointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }


    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "BrushPointNode{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
