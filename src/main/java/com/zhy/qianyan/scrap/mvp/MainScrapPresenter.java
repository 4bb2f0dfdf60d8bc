/*
 * Loads the current user's scrap sheets page by page through ScrapRepository and hands the view
 * the full list gathered so far. The presenter owns that list across calls: a refresh replaces it
 * and a load-more appends to it. Pages therefore have to be requested in order for the accumulated
 * list to line up with the offsets.
 */
package com.zhy.qianyan.scrap.mvp;

import android.content.Context;

import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBeans;
import com.zhy.qianyan.scrap.mvp.contract.MainScrapContract;

import java.util.ArrayList;
import java.util.List;

public class MainScrapPresenter implements MainScrapContract.IPresenter {

    private MainScrapContract.IView iView;
    private List<ScrapResponseBean> list;
    private Context mContext;

    public MainScrapPresenter(Context context, MainScrapContract.IView iView) {
        mContext = context;
        this.iView = iView;
        list = new ArrayList<>();
    }

    @Override
    public void getMineScraps(int offset, int limit, int userId, boolean isLoadMore) {
        ScrapRepository.getInstance().getScrapList(offset, limit, userId, 0, new OnRepositoryCallback<ScrapResponseBeans>() {
            @Override
            public void onSuccess(ScrapResponseBeans bean) {
                // On refresh the field becomes the response's own list object, so the next
                // load-more appends into that same object.
                if (isLoadMore) {
                    list.addAll(bean.getScrap_sheets());
                } else {
                    list = bean.getScrap_sheets();
                }

                // The end-of-data flag comes from this page alone: fewer than 10 items, e.g. a
                // page of 7, tells the view there is nothing more to load, whatever limit was
                // requested.
                iView.getMineScrapSuccess(list, bean.getScrap_sheets().size() < 10);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getMineScrapFail();
            }
        });


    }

}
