/*
 * Shows one tab of the scrapbook square as a two-column staggered grid, for the tag id set by its
 * parent; tag id -1 loads the recommended list, any other id loads that tag's list. onRefresh
 * stamps a time and calls initData, which loads page 0 and replaces the list. onLoadMore raises
 * page p and appends. Both reach requestSuccess, which reads the isLoadMore flag to choose between
 * replacing and appending, and setComplete clears that flag. Bus events update the like state of
 * every entry whose sheet belongs to the event's book and refresh those rows one at a time.
 */
package com.zhy.qianyan.scrap.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.adapter.ScrapSquareAdapter;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapSquareBean;
import com.zhy.qianyan.scrap.view.SpaceItemDecoration;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：  手帐广场子类
 */
public class ScrapSquareChildFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private View root;
    private Context context;
    private XRecyclerView mRecyclerView;
    private ScrapSquareAdapter mAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Adapter data; on the recommended tab the first page also holds a blank entry at index 1.
     */
    private List<ScrapSquareBean.DataListBean> list;
    /**
     * Set by the parent before the fragment is shown; -1 marks the recommended tab.
     */
    private int tagId;
    /**
     * Taken once per refresh and passed unchanged to every load-more request, so all pages of one
     * session send the same time value.
     */
    private long time;
    private int p = 0;
    private int visiblePosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only once; later onCreateView calls reuse it and do not start another
        // refresh.
        if (root == null) {
            root = inflater.inflate(R.layout.scrap_square_child_fragment, container, false);
            initView();
            // Starts the first load through the recycler's refresh.
            mRecyclerView.refresh();
        }
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        mAdapter = new ScrapSquareAdapter(context);
        mRecyclerView = (XRecyclerView) root.findViewById(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(context, 6.0f, true));
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setReverseLayout(false); //列表翻转
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
    }

    @Override
    public void initData() {
        // Resetting p and isLoadMore here means a refresh always asks for page 0 and replaces the
        // list instead of appending.
        p = 0;
        isLoadMore = false;
        if (tagId == -1) {
            ScrapRepository.getInstance().getScrapSquareRecommendList(p, 10, 0, time, new OnRepositoryCallback<ScrapSquareBean>() {
                @Override
                public void onSuccess(ScrapSquareBean bean) {
                    requestSuccess(bean);
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failed refresh only stops the indicators; the old list stays on screen.
                    setComplete();
                }
            });
        } else {
            ScrapRepository.getInstance().getScrapSquareList(p, 10, 1, tagId, time, new OnRepositoryCallback<ScrapSquareBean>() {
                @Override
                public void onSuccess(ScrapSquareBean bean) {
                    requestSuccess(bean);
                }

                @Override
                public void onFailure(Throwable e) {
                    setComplete();
                }
            });
        }
    }

    private void requestSuccess(ScrapSquareBean bean) {
        if (bean != null && bean.getDataList() != null) {
            // The flag is read here before setComplete clears it, so the order of these calls
            // matters.
            if (isLoadMore)
                list.addAll(bean.getDataList());
            else {
                // The server list becomes the list itself, so the blank entry below is added
                // directly into it.
                list = bean.getDataList();
                if (tagId == -1) {
                    // With 5 server entries the blank entry goes in at index 1, giving 6 entries;
                    // with none it becomes the only entry.
                    if (list.size() >= 1)
                        list.add(1, new ScrapSquareBean.DataListBean());
                    else
                        list.add(new ScrapSquareBean.DataListBean());
                }
            }
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
            setComplete();
        } else {
            // A null response or null data list only stops the indicators, leaving the list and p
            // as they are.
            setComplete();
        }
    }

    @Override
    public void onRefresh() {
        // A new time is taken only on refresh; load-more keeps the one from the last refresh.
        time = System.currentTimeMillis();
        initData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request and stepped back only in onFailure, so a failed page is
        // requested again next time.
        p++;
        isLoadMore = true;
        if (tagId == -1) {
            ScrapRepository.getInstance().getScrapSquareRecommendList(p, 10, 0, time, new OnRepositoryCallback<ScrapSquareBean>() {
                @Override
                public void onSuccess(ScrapSquareBean bean) {
                    requestSuccess(bean);
                }

                @Override
                public void onFailure(Throwable e) {
                    p--;
                    setComplete();
                }
            });
        } else {
            ScrapRepository.getInstance().getScrapSquareList(p, 10, 1, tagId, time, new OnRepositoryCallback<ScrapSquareBean>() {
                @Override
                public void onSuccess(ScrapSquareBean bean) {
                    requestSuccess(bean);
                }

                @Override
                public void onFailure(Throwable e) {
                    p--;
                    setComplete();
                }
            });
        }
    }

    @Override
    public void setComplete() {
        // Clears the mode flag and ends both indicators, whichever of the two was running.
        isLoadMore = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void rxCall(RxBusEvent rxBusEvent) {
        super.rxCall(rxBusEvent);
        switch (rxBusEvent.getWhat()) {
            // like added
            case 2004:
                // The event carries the book at index 0 and the new like count at index 1; entries
                // without a sheet are skipped.
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int num = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean bookBean = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    // The loop has no break, so every entry from the same book is updated; each
                    // change is reported at index i + 1, one past its list index.
                    for (int i = 0; i < list.size(); i++) {
                        ScrapSquareBean.DataListBean dataListBean = list.get(i);
                        if (dataListBean == null || dataListBean.getSheetObj() == null)
                            continue;
                        if (bookBean.getBook_id() == dataListBean.getSheetObj().getBook_id()) {
                            dataListBean.getSheetObj().setIf_like(1);
                            dataListBean.getSheetObj().setLikeNum(num);
                            mAdapter.notifyItemChanged(i + 1);
                        }
                    }
                }
                break;
            // like removed
            case 2005:
                // Same matching as the like-added case, but clears if_like.
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int num = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean bookBean = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    for (int i = 0; i < list.size(); i++) {
                        ScrapSquareBean.DataListBean dataListBean = list.get(i);
                        if (dataListBean == null || dataListBean.getSheetObj() == null)
                            continue;
                        if (bookBean.getBook_id() == dataListBean.getSheetObj().getBook_id()) {
                            dataListBean.getSheetObj().setIf_like(0);
                            dataListBean.getSheetObj().setLikeNum(num);
                            mAdapter.notifyItemChanged(i + 1);
                        }
                    }
                }
                break;
            // like count updated
            case 2011:
                // Only the like count changes here; if_like is left as it was.
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int num = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean bookBean = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    for (int i = 0; i < list.size(); i++) {
                        ScrapSquareBean.DataListBean dataListBean = list.get(i);
                        if (dataListBean == null || dataListBean.getSheetObj() == null)
                            continue;
                        if (bookBean.getBook_id() == dataListBean.getSheetObj().getBook_id()) {
                            dataListBean.getSheetObj().setLikeNum(num);
                            mAdapter.notifyItemChanged(i + 1);
                        }
                    }
                }
                break;
        }
    }

}
