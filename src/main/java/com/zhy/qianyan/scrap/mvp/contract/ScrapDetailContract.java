/*
 * Connects the scrap book detail screen with its presenter, which loads the book's details, its
 * scrap list, a scrap book list and comments, toggles favorites on books and on scraps, and
 * deletes scraps. Favoriting and cancelling reach the view through separate success callbacks, and
 * the scrap-level ones hand back the affected scrap.
 */
package com.zhy.qianyan.scrap.mvp.contract;

import com.zhy.qianyan.scrap.bean.CommentBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookDetail;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBeans;
import com.zhy.qianyan.view.ProgressLoading;

import java.util.List;

public interface ScrapDetailContract {
    interface IView {

        void getBookDetailFail();
        void getBookDetailSuccess(ScrapBookDetail data);
        void favoriteBookSuccess();
        void cancelFavoriteBookSuccess();
        void getScrapListSuccess(List<ScrapResponseBean> data);
        void getScrapListFail();
        void favoriteScrapSuccess(ScrapResponseBean data);
        void cancelFavoriteScrapSuccess(ScrapResponseBean data);
        void getCommentSuccess(CommentBeans data);
        void getCommentFail();
        void deleteScrapSuccess();
        void deleteScrapFail();
        void getScrapBookListSuccess(ScrapResponseBeans data);
        void getScrapBookListFail();
    }

    interface IPresenter {

        void getBookDetail(int scrapBookId);
        void getScrapList(int scrapBookId);
        void getScrapBookList(int id, int type);
        /**
         * One request method covers a book's favorite state, while the view has distinct callbacks
         * for favoriting and for cancelling it.
         */
        void scrapBookFavorite(ScrapBookBean data);
        void getCommentList(int scrapId, int page);
        void scrapFavorite(ScrapResponseBean data);
        void deleteScrap(int id, ProgressLoading handler);
    }
}
