package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * One plan of a plan card: its title and whether it is finished (1) or not (0).
 */
public class PlanCardBean implements Serializable {

    private String title;
    private int finished;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
