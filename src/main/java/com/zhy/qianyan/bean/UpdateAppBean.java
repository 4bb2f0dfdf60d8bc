package com.zhy.qianyan.bean;

/**
 * The update check's answer, as the callback API gives it: whether a newer version is out, its
 * download and size, its notes, whether it must be taken, and the policy of the offer.
 */
public class UpdateAppBean extends BaseApiBean {
    private boolean hasNew;
    private boolean isForce;
    private int policy;
    private String url;
    private String content;
    private long fileSize;

    public boolean isHasNew() {
        return hasNew;
    }

    public boolean isIsForce() {
        return isForce;
    }

    public int getPolicy() {
        return policy;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public long getFileSize() {
        return fileSize;
    }
}
