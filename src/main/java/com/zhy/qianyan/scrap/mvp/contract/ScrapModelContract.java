/*
 * Pages through scrap models by page and type; the success callback returns the list together with
 * an isLoaded flag.
 */
package com.zhy.qianyan.scrap.mvp.contract;

import com.zhy.qianyan.scrap.bean.ScrapModelBean;

import java.util.List;

public interface ScrapModelContract {
    interface IView {
        void getScrapModelSuccess(List<ScrapModelBean> data, boolean isLoaded);
        void getScrapModelFail();
    }

    interface IPresenter {
        void getScrapModels(int page, int type, boolean isLoaded);
    }
}
