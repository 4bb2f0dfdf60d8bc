/*
 * Pages through scraps of a book: the request carries a book, page, type and isLoaded flag, and
 * the success callback returns the list with an isLoaded flag.
 */
package com.zhy.qianyan.scrap.mvp.contract;

import com.zhy.qianyan.scrap.bean.ScrapResponseBean;

import java.util.List;

public interface MainScrapContract {

    interface IView{
        void getMineScrapSuccess(List<ScrapResponseBean> data, boolean isLoaded);
        void getMineScrapFail();
    }

    interface IPresenter{
        void getMineScraps(int bookId, int page, int type, boolean isLoaded);
    }
}
