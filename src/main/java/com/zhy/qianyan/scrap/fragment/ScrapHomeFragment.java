/*
 * Shows the user's scrapbooks in a two-column grid, with pull-to-refresh, paged load-more and a
 * create card that opens a book-choosing dialog. The first onCreateView builds the dialog and
 * views, then autoRefresh fires the refresh listener: refresh resets page p to 0 and calls
 * initData, which replaces the list with the first page plus a blank placeholder at index 0.
 * loadMore appends later pages and steps p back when a page is empty or fails. Bus events either
 * reload from page 0 or patch the like state of one matching book in place. The same list feeds
 * both the adapter and the dialog.
 */
package com.zhy.qianyan.scrap.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.adapter.ScrapHomeAdapter;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.scrap.dialog.ChooseBookDialog;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：  手帐首页
 */
public class ScrapHomeFragment extends BaseFragment implements View.OnClickListener {


    private RecyclerView mRecyclerView;
    private ScrapHomeAdapter mAdapter;
    private View root;
    /**
     * Adapter and dialog data; after a successful initData it holds a blank placeholder bean at
     * index 0 followed by the server's books.
     */
    private List<ScrapBookBean> list = new ArrayList<>();
    private ChooseBookDialog chooseBookDialog;
    private Context context;

    /**
     * Zero-based page index: refresh and reload events set it to 0, loadMore raises it before
     * requesting and lowers it again when that page is empty or fails.
     */
    private int p = 0;
    /**
     * One-shot request to open the create dialog; initData clears it before calling createScrap,
     * so it fires after only one successful load.
     */
    private boolean isCreateScrap;
    private SmartRefreshLayout mRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so setup and the automatic first
        // refresh run only the first time.
        if (root == null) {
            root = inflater.inflate(R.layout.scrap_home_fragment, container, false);
            initRMethod();
            initView();
            mRefreshLayout.autoRefresh();
        }
        // A cached view may still sit in its old container, and a View can have only one parent,
        // so it is detached before being handed back.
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

    @Override
    public void initRMethod() {
        // Relies on context from onAttach, which runs before onCreateView calls this method.
        chooseBookDialog = new ChooseBookDialog(context);
    }

    @Override
    public void initView() {
        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.mRefreshLayout);
        mAdapter = new ScrapHomeAdapter(context);
        root.findViewById(R.id.cvCreateScrap).setOnClickListener(this);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * When set before a load finishes, the next successful initData opens the create dialog
     * automatically.
     */
    public void isCreateScrap(boolean isCreateScrap) {
        this.isCreateScrap = isCreateScrap;
    }

    @Override
    public void initData() {
        // Asks for page p with page size 10; here the time argument is one minute after now, while
        // loadMore passes the current time.
        ScrapRepository.getInstance().getScrapBookList(p, 10, null, null, 1, System.currentTimeMillis() + 60000, new OnRepositoryCallback<ScrapBookBeans>() {
            @Override
            public void onSuccess(ScrapBookBeans beans) {
                list = beans.getScrapBookList();
                // A null or empty server list is replaced with a new list, so the placeholder
                // insert below always has a list to go into.
                if (list == null || list.size() == 0) {
                    list = new ArrayList<>();
                }
                // The placeholder makes the list one longer than the page, which is why the
                // end-of-data test below compares against 11 rather than 10.
                list.add(0, new ScrapBookBean());
                mAdapter.setData(list);
                mAdapter.setCount(beans.getCount());
                mAdapter.notifyDataSetChanged();
                setComplete();
                // A full page of 10 books gives 11 entries and keeps loading enabled; for example
                // 7 books give 8 entries, so no more data is marked.
                if (list.size() < 11) {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                } else {
                    mRefreshLayout.setNoMoreData(false);
                }
                // Cleared before createScrap so that a later refresh does not open the dialog
                // again.
                if (isCreateScrap) {
                    isCreateScrap = false;
                    createScrap();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Existing data is kept on failure; only an empty list gets a placeholder, so the
                // grid still shows its first entry.
                if (list == null || list.size() == 0) {
                    list = new ArrayList<>();
                    list.add(0, new ScrapBookBean());
                }
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
                setComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvCreateScrap:
                createScrap();
                break;
        }
    }

    private void createScrap() {
        // Showing a dialog needs a live, non-finishing activity; the analytics event is sent
        // before the list check below.
        if (getActivity() == null || getActivity().isFinishing()) return;
        MobClickAgentUtil.onEvent(context, "127", "手帐-创建手帐");
        // True only before any load has filled the list, since every successful or failed load
        // leaves at least the placeholder.
        if (list == null || list.size() == 0) return;
        chooseBookDialog.init(list);
        chooseBookDialog.show();
    }

    public void refresh() {
        p = 0;
        initData();
    }

    public void loadMore() {
        // Raised before the request so it asks for the next page; onSuccess and onFailure step it
        // back, so a retry asks for the same page.
        p++;
        ScrapRepository.getInstance().getScrapBookList(p, 10, null, null, 1, System.currentTimeMillis(), new OnRepositoryCallback<ScrapBookBeans>() {
            @Override
            public void onSuccess(ScrapBookBeans beans) {
                setComplete();
                // An empty page is not appended and ends paging.
                if (beans.getScrapBookList() == null || beans.getScrapBookList().size() == 0) {
                    p--;
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                } else {
                    list.addAll(beans.getScrapBookList());
                    mAdapter.setData(list);
                    mAdapter.notifyDataSetChanged();
                    // A short page, for example 4 books, is appended and then marks the end of the
                    // data.
                    if (beans.getScrapBookList().size() < 10) {
                        mRefreshLayout.setNoMoreData(true);
                        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
                p--;
                setComplete();
            }
        });
    }

    @Override
    public void setComplete() {
        // Both indicators are finished because this method serves refresh and load-more alike.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void rxCall(RxBusEvent rxBusEvent) {
        super.rxCall(rxBusEvent);
        switch (rxBusEvent.getWhat()) {
            case 2001:
            case 2002:
            case 2003:
            case 2007:
            case 2008:
            case 2009:
                // These event codes reload from page 0 directly, without showing the
                // pull-to-refresh header.
                p = 0;
                initData();
                break;
            // like added
            case 2004:
                // The event carries the book at index 0 and the new like count at index 1; only
                // the first list entry with the same book id is updated, and the grid is redrawn
                // whether or not one matched.
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int num = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean bookBean = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    for (ScrapBookBean scrapBookBean1 : list) {
                        if (bookBean.getBook_id() == scrapBookBean1.getBook_id()) {
                            scrapBookBean1.setMy_like(1);
                            scrapBookBean1.getLike().setNum(num);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            // like removed
            case 2005:
                // Same matching as the like-added case, but clears my_like.
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int num = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean bookBean = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    for (ScrapBookBean scrapBookBean1 : list) {
                        if (bookBean.getBook_id() == scrapBookBean1.getBook_id()) {
                            scrapBookBean1.setMy_like(0);
                            scrapBookBean1.getLike().setNum(num);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            // like count updated
            case 2011:
                // Only the like count changes here; my_like is left as it was.
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int num = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean bookBean = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    for (ScrapBookBean scrapBookBean1 : list) {
                        if (bookBean.getBook_id() == scrapBookBean1.getBook_id()) {
                            scrapBookBean1.getLike().setNum(num);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}
