/*
 * Data record for one sheet, exposed only through getters and setters. It is the element type of
 * ScrapResponseBeans.scrap_sheets and ScrapBookDetail.rmd_sheets, and it is the nested response
 * record that ScrapBeans keeps. It holds identifiers, counters, a sort value, a status, a zip URL,
 * a share image, the owning user and book, and a list of ShotCut images.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.UserBean;

import java.io.Serializable;
import java.util.List;

public class ScrapResponseBean implements Serializable {

    /**
     * The int identifiers default to 0 when unset. book and user are separate nested records, and
     * this class does not keep them consistent with book_id or user_id.
     */
    private int sheet_id;
    private String name;
    private int model_id;
    private int book_id;
    private int paper_count;
    private int sheet_sort;
    private UserBean user;
    private int user_id;
    private String zip_url;
    private int status;
    private String create_time;
    private String shareImg;
    /**
     * Refers back to ScrapBookBean, so a sheet can carry its whole book record, including that
     * book's own nested user and cover.
     */
    private ScrapBookBean book;
    private List<ShotCut> shotcuts;
    private int my_favorite;

    public int getSheet_id() {
        return sheet_id;
    }

    public void setSheet_id(int sheet_id) {
        this.sheet_id = sheet_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getPaper_count() {
        return paper_count;
    }

    public void setPaper_count(int paper_count) {
        this.paper_count = paper_count;
    }

    public int getSheet_sort() {
        return sheet_sort;
    }

    public void setSheet_sort(int sheet_sort) {
        this.sheet_sort = sheet_sort;
    }

    public List<ShotCut> getShotcuts() {
        return shotcuts;
    }

    public void setShotcuts(List<ShotCut> shotcuts) {
        this.shotcuts = shotcuts;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getZip_url() {
        return zip_url;
    }

    public void setZip_url(String zip_url) {
        this.zip_url = zip_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public ScrapBookBean getBook() {
        return book;
    }

    public void setBook(ScrapBookBean book) {
        this.book = book;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public int getMy_favorite() {
        return my_favorite;
    }

    public void setMy_favorite(int my_favorite) {
        this.my_favorite = my_favorite;
    }

    /**
     * One image entry of a sheet; img_url and img_suffix are kept as separate strings, and nothing
     * here joins them.
     */
    public static class ShotCut implements Serializable {

        private String img_suffix;
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_suffix() {
            return img_suffix;
        }

        public void setImg_suffix(String img_suffix) {
            this.img_suffix = img_suffix;
        }
    }
}
