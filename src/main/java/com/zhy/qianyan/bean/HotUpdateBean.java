package com.zhy.qianyan.bean;

/**
 * A JS bundle's hot update, as the server offers it: its batch, channel, download URL and MD5.
 */
public class HotUpdateBean {
    private int update_batch;
    private String channel;
    private String url;
    private String md5;

    public int getUpdate_batch() {
        return update_batch;
    }

    public String getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
