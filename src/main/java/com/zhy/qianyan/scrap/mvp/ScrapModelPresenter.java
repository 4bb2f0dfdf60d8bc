/*
 * Loads scrap models page by page and gives the view the accumulated list. A refresh starts a new
 * list whose first entry is an empty ScrapModelBean, placed ahead of the server's models.
 * Load-more appends to the current list, so every server model sits one position later than in the
 * responses.
 */
package com.zhy.qianyan.scrap.mvp;

import android.content.Context;

import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.bean.ScrapModelBean;
import com.zhy.qianyan.scrap.bean.ScrapModelBeans;
import com.zhy.qianyan.scrap.mvp.contract.ScrapModelContract;

import java.util.ArrayList;
import java.util.List;

public class ScrapModelPresenter implements ScrapModelContract.IPresenter {
    private ScrapModelContract.IView iView;
    private Context mContext;
    private List<ScrapModelBean> list;

    public ScrapModelPresenter(Context context, ScrapModelContract.IView iView) {
        this.mContext = context;
        this.iView = iView;
        list = new ArrayList<>();
    }

    @Override
    public void getScrapModels(int offset, int limit, final boolean isLoadMore) {
        ScrapRepository.getInstance().getScrapModelList(offset, limit, new OnRepositoryCallback<ScrapModelBeans>() {
            @Override
            public void onSuccess(ScrapModelBeans bean) {
                if (isLoadMore) {
                    list.addAll(bean.getModels());
                } else {
                    // A new list is made on every refresh, so the blank entry appears only once.
                    // For example, a first page of 10 models yields 11 entries, and a following
                    // page of 4 brings the list to 15.
                    list = new ArrayList<>();
                    ScrapModelBean defaultModel = new ScrapModelBean();
                    list.add(defaultModel);
                    list.addAll(bean.getModels());
                }

                // End of data is judged from the server page alone, ignoring the blank entry:
                // fewer than 10 models means no more pages.
                iView.getScrapModelSuccess(list, bean.getModels().size() < 10);
            }

            @Override
            public void onFailure(Throwable e) {
                iView.getScrapModelFail();
            }
        });


    }

}
