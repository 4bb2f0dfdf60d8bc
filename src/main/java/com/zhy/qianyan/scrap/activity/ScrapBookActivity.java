/*
 * Shows a two-column grid of scrap books, ten per page, for the signed-in user (herUid 0) or for
 * another user, loaded through ScrapRepository. onCreate reads the uid extra, builds the views and
 * listeners, asks for permissions and then calls autoRefresh, which reaches initData through the
 * refresh listener. Pull-to-refresh resets the page to 0 and replaces the list, and load-more
 * appends the next page to it. The list field is shared by initData, loadMore and rxCall: bus
 * events either reload from page 0 or patch like data on matching entries in place. setComplete
 * stops both indicators after every response.
 */
package com.zhy.qianyan.scrap.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.adapter.ScrapHomeAdapter;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomTitleBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ScrapBookActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ScrapHomeAdapter mAdapter;
    /**
     * Backing list handed to the adapter: initData replaces it, loadMore appends to it and rxCall
     * edits its entries in place.
     */
    private List<ScrapBookBean> list = new ArrayList<>();
    /**
     * 0 selects the signed-in user's own books; any other value is used directly as the uid to
     * load.
     */
    private int herUid;
    /**
     * Zero-based page index sent to the repository. loadMore raises it before requesting and
     * lowers it again when that page comes back empty or fails.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
        requestPermissions();
        // Must run after initView because the refresh listener is set there; autoRefresh fires
        // onRefresh, which loads page 0.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.scrap_book_layout;
    }

    @Override
    public void initIntent() {
        // A missing extra yields 0, so the screen falls back to the own view.
        herUid = getIntent().getIntExtra("herUid", 0);
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mAdapter = new ScrapHomeAdapter(this);
        mAdapter.setHerUid(herUid);
        CustomTitleBar myTitle = findViewById(R.id.my_title);
        if (herUid == 0) myTitle.setTitle(R.string.mine_scrap_book);
        else myTitle.setTitle(R.string.her_scrap_book);
        myTitle.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                finish();
            }

            @Override
            public void onSettingClicked(View view) {

            }

            @Override
            public void onMenuClicked(View view) {

            }
        });

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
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

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Each permission's result arrives as its own Permission and is only logged; loading does
        // not wait for it.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    Log.d(TAG, permission.name + " is granted.");
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    Log.d(TAG, permission.name + " is denied. More info should be provided.");
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    Log.d(TAG, permission.name + " is denied.");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Keys other than back are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        int scrapUid;
        // The own view uses the signed-in user's id with a null type, while another user's books
        // are requested with type "1".
        if (herUid == 0) scrapUid = UserInfo.getUserInfo().getUserId();
        else scrapUid = herUid;
        String scrapType;
        if (herUid == 0) scrapType = null;
        else scrapType = "1";
        // Requests the current page with a page size of 10 and the current time in milliseconds;
        // loadMore builds the same request.
        ScrapRepository.getInstance().getScrapBookList(page, 10, null,
                scrapType, 1, System.currentTimeMillis(), scrapUid, new OnRepositoryCallback<ScrapBookBeans>() {
                    @Override
                    public void onSuccess(ScrapBookBeans data) {
                        // The list is replaced rather than extended, so a refresh drops every page
                        // loaded earlier.
                        list = data.getScrapBookList();
                        if (list == null || list.size() == 0) list = new ArrayList<>();
                        // A page shorter than 10 means no more pages, e.g. 7 results turn off
                        // load-more. The check runs before the blank entry is inserted, so that
                        // entry never counts.
                        if (list.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true); //没有更多数据是否显示刷新尾部
                        }
                        // In the own view a blank ScrapBookBean is put at index 0 ahead of the
                        // results, so 7 results give the adapter 8 items.
                        if (herUid == 0) list.add(0, new ScrapBookBean());
                        mAdapter.setData(list);
                        mAdapter.notifyDataSetChanged();
                        setComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the shown list is kept. Only when it is empty does it become
                        // a fresh list, holding a single blank entry in the own view.
                        if (list == null || list.size() == 0) {
                            list = new ArrayList<>();
                            if (herUid == 0) list.add(0, new ScrapBookBean());
                        }
                        mAdapter.setData(list);
                        mAdapter.notifyDataSetChanged();
                        setComplete();
                    }
                });
    }

    public void refresh() {
        // Reset to the first page before reloading, so the next load-more asks for page 1.
        page = 0;
        initData();
    }

    public void loadMore() {
        // Incremented before the request, so page holds the index being fetched while the call is
        // in flight.
        page++;
        int scrapUid;
        if (herUid == 0) scrapUid = UserInfo.getUserInfo().getUserId();
        else scrapUid = herUid;
        String scrapType;
        if (herUid == 0) scrapType = null;
        else scrapType = "1";
        ScrapRepository.getInstance().getScrapBookList(page, 10, null,
                scrapType, 1, System.currentTimeMillis(), scrapUid, new OnRepositoryCallback<ScrapBookBeans>() {
                    @Override
                    public void onSuccess(ScrapBookBeans data) {
                        // Indicators are stopped first, whatever the response holds.
                        setComplete();
                        if (data.getScrapBookList() == null || data.getScrapBookList().size() == 0) {
                            // Undo the increment so the next load-more asks for the same index
                            // again, e.g. an empty page 2 leaves page at 1.
                            page--;
                            mRefreshLayout.setNoMoreData(true);
                            mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true); //没有更多数据是否显示刷新尾部
                        } else {
                            // New items go after the existing ones, including the blank entry at
                            // index 0 in the own view.
                            list.addAll(data.getScrapBookList());
                            mAdapter.setData(list);
                            mAdapter.notifyDataSetChanged();
                            if (data.getScrapBookList().size() < 10) {
                                mRefreshLayout.setNoMoreData(true);
                                mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true); //没有更多数据是否显示刷新尾部
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Undo the increment on failure so the same page is requested on the next
                        // load-more.
                        page--;
                        setComplete();
                    }
                });
    }


    @Override
    public void setComplete() {
        // Both indicators are finished because this one method serves refresh and load-more
        // callbacks alike.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void rxCall(RxBusEvent rxBusEvent) {
        // The listed codes reload from page 0. Code 2004 sets my_like to 1 and 2005 sets it to 0,
        // both also setting the like count. Code 2011 sets only the count.
        switch (rxBusEvent.getWhat()) {
            case 2001:
            case 2002:
            case 2003:
            case 2007:
            case 2008:
            case 2009:
                mRefreshLayout.autoRefresh();
                break;
            case 2004:
                // objects[0] must be the book and objects[1] an Integer count. Only the first
                // entry with an equal book id is changed. The adapter is notified even when
                // nothing matched.
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int like = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean book = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    for (ScrapBookBean bookBean : list) {
                        if (book.getBook_id() == bookBean.getBook_id()) {
                            bookBean.setMy_like(1);
                            bookBean.getLike().setNum(like);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 2005:
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int unlike = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean book = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    for (ScrapBookBean bookBean : list) {
                        if (book.getBook_id() == bookBean.getBook_id()) {
                            bookBean.setMy_like(0);
                            bookBean.getLike().setNum(unlike);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 2011:
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean) {
                    int num = (int) rxBusEvent.getObjects()[1];
                    ScrapBookBean book = (ScrapBookBean) rxBusEvent.getObjects()[0];
                    for (ScrapBookBean bookBean : list) {
                        if (book.getBook_id() == bookBean.getBook_id()) {
                            bookBean.getLike().setNum(num);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to the Tencent SDK with a listener that ignores
        // completion, error and cancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

}
