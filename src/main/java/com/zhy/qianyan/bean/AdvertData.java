package com.zhy.qianyan.bean;

/**
 * An advert placed in a list (the scrap square, the comments): what it links to and how it
 * shows, with its advertiser's name, logo, text and tags.
 */
public class AdvertData {
    private int advertId;
    private String title;
    private int urlType;
    private String url;
    private String banner;
    private String avtar;
    private String userName;
    private String advertLogo;
    private String advertName;
    private String advertContent;
    private String advertTags;
    private String start_time;

    public int getAdvertId() {
        return advertId;
    }

    public String getTitle() {
        return title;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getUrl() {
        return url;
    }

    public String getBanner() {
        return banner;
    }

    public String getAvtar() {
        return avtar;
    }

    public String getUserName() {
        return userName;
    }

    public String getAdvertLogo() {
        return advertLogo;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdvertContent() {
        return advertContent;
    }

    public String getAdvertTags() {
        return advertTags;
    }

    public String getStart_time() {
        return start_time;
    }
}
