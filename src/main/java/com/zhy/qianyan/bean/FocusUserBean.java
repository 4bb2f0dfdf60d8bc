/*
 * Holds an int reminder_type, an int val_add and a String reminder_msg on top of whatever
 * BaseApiBean supplies, read and written only through plain accessors; because it is Serializable,
 * these field names and types fix its serialized form.
 */
package com.zhy.qianyan.bean;

import java.io.Serializable;

public class FocusUserBean extends BaseApiBean implements Serializable {

    private int reminder_type;
    private int val_add;
    private String reminder_msg;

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
