/*
 * A serializable data holder that adds six plain fields, each with a getter and setter, to what
 * BaseApiBean carries; it does no checking or conversion, so each getter returns exactly the value
 * last set.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

import java.io.Serializable;

public class ScrapCommentResponseBean extends BaseApiBean implements Serializable {

    private int comment_id;
    private String img;
    /**
     * As a primitive int this reads as 0 if never set, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int val_add;
    private String reminder_msg;
    private int reminder_type;
    /**
     * Held as one String despite its name; any splitting into items is left to callers.
     */
    private String val_array;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getVal_add() {
        return val_add;
    }

    public void setVal_add(int val_add) {
        this.val_add = val_add;
    }

    public String getReminder_msg() {
        return reminder_msg;
    }

    public void setReminder_msg(String reminder_msg) {
        this.reminder_msg = reminder_msg;
    }

    public int getReminder_type() {
        return reminder_type;
    }

    public void setReminder_type(int reminder_type) {
        this.reminder_type = reminder_type;
    }

    public String getVal_array() {
        return val_array;
    }

    public void setVal_array(String val_array) {
        this.val_array = val_array;
    }
}
