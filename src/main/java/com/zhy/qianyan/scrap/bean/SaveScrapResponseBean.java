/*
 * API response to saving a scrap: the sheet id plus a reminder type, a reminder message and an
 * added value, each with a plain getter and setter, and the common fields inherited from
 * BaseApiBean.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.BaseApiBean;

public class SaveScrapResponseBean extends BaseApiBean {

    private int sheet_id;
    private int reminder_type;
    private int val_add;
    private String reminder_msg;

    public int getSheet_id() {
        return sheet_id;
    }

    public void setSheet_id(int sheet_id) {
        this.sheet_id = sheet_id;
    }

    public int getReminder_type() {
        return reminder_type;
    }

    public void setReminder_type(int reminder_type) {
        this.reminder_type = reminder_type;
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
}
