/*
 * Data record for one scrap book, exposed only through getters and setters: identifiers, counters,
 * nested cover, tag, like, user and comment records, and a few flags. ScrapBeans parses it with
 * JSONUtils.parseObject, and ScrapBookBeans and ScrapBookDetail embed it in API responses, so
 * renaming a field can change which JSON key it binds to. The only logic is in getCover, which
 * substitutes a default cover whenever none is set.
 */
package com.zhy.qianyan.scrap.bean;

import com.zhy.qianyan.bean.UserBean;

import java.io.Serializable;

public class ScrapBookBean implements Serializable {

    private int book_id;
    private String name;
    /**
     * cover and cover_id are independent; nothing in this class keeps them in step, and getCover's
     * fallback neither reads nor changes cover_id.
     */
    private BookCoverBean cover;
    private int cover_id;
    private int status;
    private LikeBean like;
    private int my_like;
    private ScrapTagBean tag;
    private int tag_id;
    private String create_time;
    private String update_time;
    /**
     * user_id and the nested user record are stored separately, and this class does not keep them
     * consistent.
     */
    private int user_id;
    private int ifprivate;
    private int view_num;
    private UserBean user;

    private CommentBean comment;
    /**
     * sheet_count and paper_count are separate counters; neither is derived from the other or from
     * any list here.
     */
    private int sheet_count;
    private int my_favorite;
    /**
     * selected and isDefault are plain flags with no logic attached. The setter for isDefault is
     * named setDefault, and the getter keeps the isDefault name.
     */
    private boolean selected;
    private int limit_count;
    private int paper_count;
    private boolean isDefault;


    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    /**
     * Comment summary nested in a book; num and totalNum are stored as separate values and nothing
     * here derives one from the other.
     */
    public static class CommentBean implements Serializable {

        private int num;
        private String ref;
        private int totalNum;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getRef() {
            return ref;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * While cover is null, every call builds and returns a new default cover with id 1 without
     * storing it. Changes made to that returned object are therefore lost, and cover stays null.
     * As a result, callers never receive null from this getter.
     */
    public BookCoverBean getCover() {
        // Fall back to a default cover when none is set
        if (cover == null) {
            BookCoverBean defaultCover = new BookCoverBean();
            defaultCover.setIcon("https://cdn.example/resource/scrap/cover_img/10.png");
            defaultCover.setId(1);
            defaultCover.setImg("https://cdn.example/resource/scrap/cover/10.png");
            defaultCover.setName("浅言手帐");
            return defaultCover;
        }
        return cover;
    }

    public void setCover(BookCoverBean cover) {
        this.cover = cover;
    }

    public int getCover_id() {
        return cover_id;
    }

    public void setCover_id(int cover_id) {
        this.cover_id = cover_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LikeBean getLike() {
        return like;
    }

    public void setLike(LikeBean like) {
        this.like = like;
    }

    public int getMy_like() {
        return my_like;
    }

    public void setMy_like(int my_like) {
        this.my_like = my_like;
    }

    public ScrapTagBean getTag() {
        return tag;
    }

    public void setTag(ScrapTagBean tag) {
        this.tag = tag;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIfprivate() {
        return ifprivate;
    }

    public void setIfprivate(int ifprivate) {
        this.ifprivate = ifprivate;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getSheet_count() {
        return sheet_count;
    }

    public void setSheet_count(int sheet_count) {
        this.sheet_count = sheet_count;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getLimit_count() {
        return limit_count;
    }

    public void setLimit_count(int limit_count) {
        this.limit_count = limit_count;
    }

    public int getPaper_count() {
        return paper_count;
    }

    public void setPaper_count(int paper_count) {
        this.paper_count = paper_count;
    }

    public int getMy_favorite() {
        return my_favorite;
    }

    public void setMy_favorite(int my_favorite) {
        this.my_favorite = my_favorite;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
