/*
 * Holds one page of the scrap square as a list of DataListBean entries. Each entry has a sheetObj
 * and an advert field, both null until filled, and the getters return them as they are.
 * SheetObjBean holds a shared page's book and sheet ids, title, image, like count, like flag and
 * author. Only the like count and the like flag have setters, so a like can be shown on the held
 * entry in place.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.AdvertData;
import com.zhy.qianyan.bean.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the scrap square: each entry is a shared scrap page (sheetObj) or an advert.
 */
public class ScrapSquareBean implements Serializable {

    /**
     * null until filled, and the getter returns the list itself.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean implements Serializable {

        /**
         * Each getter returns null for a field that was not filled, so a reader checks before use.
         */
        private SheetObjBean sheetObj;
        private AdvertData advert;

        public SheetObjBean getSheetObj() {
            return sheetObj;
        }

        public AdvertData getAdvert() {
            return advert;
        }

        /** A shared scrap page, its book, its author and whether the viewer liked it. */
        public static class SheetObjBean implements Serializable {

            private int book_id;
            private int sheet_id;
            private String title;
            private String imgUrl;
            private int likeNum;
            /**
             * An int flag that reads 0 when absent. Its setter and setLikeNum are the only ways to
             * change an entry after filling.
             */
            private int if_like;
            /**
             * The page author's UserBean, null when absent.
             */
            private UserBean userinfo;

            public int getBook_id() {
                return book_id;
            }

            public int getSheet_id() {
                return sheet_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getIf_like() {
                return if_like;
            }

            public void setIf_like(int if_like) {
                this.if_like = if_like;
            }

            public UserBean getUserinfo() {
                return userinfo;
            }
        }
    }
}
