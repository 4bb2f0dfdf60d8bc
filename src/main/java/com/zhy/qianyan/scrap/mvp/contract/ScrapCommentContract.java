/*
 * Links a comment screen to its presenter for loading a page of comments, posting a top-level
 * comment and posting a reply, each with its own success and failure callbacks on the view.
 */
package com.zhy.qianyan.scrap.mvp.contract;

import com.zhy.qianyan.scrap.bean.CommentBean;
import com.zhy.qianyan.scrap.bean.CommentBeans;

public interface ScrapCommentContract {
    interface IView {
        void getCommentSuccess(CommentBeans data);

        void getCommentFail();

        void commentSuccess();

        void commentFail();

        /**
         * The reply callback carries the parent's list position together with the new comment.
         */
        void commentChildSuccess(int parentPosition, CommentBean data) ;

        void commentChildFail();

    }

    interface IPresenter {
        void getCommentList(int bookId, int page, int pageSize, int type);

        void sendChildComment(int parentId, int bookId, String content, int toUserId, int page, int type, CommentBean commentData);

        void sendComment(int productId, int productType, String content, String toUser);

    }
}
