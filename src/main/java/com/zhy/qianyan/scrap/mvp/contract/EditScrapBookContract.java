/*
 * Ties the scrap book editing screen to its presenter: the presenter loads covers and tags and
 * creates, edits or deletes a book, and each of those five requests has one success and one
 * failure callback on the view.
 */
package com.zhy.qianyan.scrap.mvp.contract;

import com.zhy.qianyan.scrap.bean.ScrapBookCoverBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookTagBeans;

public interface EditScrapBookContract {
    interface IView{
        void getScrapBookCoverSuccess(ScrapBookCoverBeans data);
        void getScrapBookCoverFail();
        void getScrapBookTagSuccess(ScrapBookTagBeans data);
        void getScrapBookTagFail();
        void createScrapBookSuccess();
        void createScrapBookFail();
        void editScrapBookSuccess();
        void editScrapBookFail();
        void deleteScrapBookSuccess();
        void deleteScrapBookFail();
    }

    interface IPresenter{
        void getScrapBookCover();
        void getScrapBookTag();
        void createScrapBook(String bookName, int type , int coverId, int textId);
        void editScrapBook(int bookId, String bookName, int type , int coverId, int textId);
        void deleteScrapBook(int bookId);
    }
}
