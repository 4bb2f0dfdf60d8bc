/*
 * Holds a theme string with its tag id, built either all at once through the two-argument
 * constructor or empty and filled through setters.
 */
package com.zhy.qianyan.chatroom.bean;

public class IMTheme {
    /**
     * Boxed, so it is null until set.
     */
    private Long tagId;
    private String theme;

    public IMTheme(Long tagId, String theme) {
        this.tagId = tagId;
        this.theme = theme;
    }

    public IMTheme() {
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
