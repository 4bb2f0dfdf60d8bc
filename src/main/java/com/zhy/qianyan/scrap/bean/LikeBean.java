package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * The likes of a scrap book.
 */
public class LikeBean implements Serializable {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
