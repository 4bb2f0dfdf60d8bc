/*
 * Shows the scrap templates in a two-column grid, loaded page by page through ScrapModelPresenter,
 * and starts a new scrap from the one the user picks. Auto refresh runs initData for page 0, and
 * load more asks for the next page. The presenter answers through getScrapModelSuccess or
 * getScrapModelFail, and both end in setComplete. Item 0 opens AddScrapActivity with an empty
 * ScrapBeans. Any other item builds a StartScrapManager, asks for storage write permission, and
 * once it is granted runs MAsyncTask, which passes the chosen template's zip to that manager.
 */
package com.zhy.qianyan.scrap.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.manager.StartScrapManager;
import com.zhy.qianyan.scrap.adapter.ScrapModelAdapter;
import com.zhy.qianyan.scrap.bean.ScrapBeans;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapModelBean;
import com.zhy.qianyan.scrap.callback.OnItemClickCallback;
import com.zhy.qianyan.scrap.mvp.ScrapModelPresenter;
import com.zhy.qianyan.scrap.mvp.contract.ScrapModelContract;
import com.zhy.qianyan.scrap.view.SpaceItemDecoration;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.PermissionUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomTitleBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择空白模板或已有模板
 */

public class ScrapModelActivity extends BaseActivity implements View.OnClickListener,
        OnItemClickCallback, ScrapModelContract.IView {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private ScrapModelAdapter mAdapter;
    /**
     * Whatever list the presenter last delivered. onItemClick and MAsyncTask index it with the
     * clicked position, so it must match what the adapter is showing.
     */
    private List<ScrapModelBean> list;
    private ScrapModelPresenter mPresenter;

    private String title;//标题
    private ScrapBookBean scrapBookBean;//手帐本
    /**
     * Kept so that MAsyncTask.onPostExecute, which runs after the asynchronous permission result,
     * can still find the clicked template.
     */
    private int position;
    /**
     * Built in onItemClick before the permission request, so it is already assigned when
     * MAsyncTask reads it.
     */
    private StartScrapManager startScrapManager;
    private RxPermissions rxPermission;
    /**
     * Page index sent to the presenter. It is 0 after a refresh, goes up by one on load more, and
     * goes back down after a failed load more so the next attempt asks for the same page again.
     */
    private int page;

    @Override
    protected int getLayoutResId() {
        return R.layout.scrap_model_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read first so scrapBookBean and title are set before any item can be
        // clicked.
        initIntent();
        initView();
    }

    @Override
    public void initIntent() {
        scrapBookBean = (ScrapBookBean) getIntent().getSerializableExtra("object");
        title = getIntent().getStringExtra("scrap_title");
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Non-null from the start, before any presenter response arrives.
        list = new ArrayList<>();

        mPresenter = new ScrapModelPresenter(this, this);
        rxPermission = new RxPermissions(this);


        CustomTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.scrap_model);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                finish();
            }

            @Override
            public void onSettingClicked(View v) {

            }

            @Override
            public void onMenuClicked(View v) {

            }
        });

        mAdapter = new ScrapModelAdapter(this, this);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The isLoadMore flag tells getScrapModelFail to undo the page increment rather
                // than replace the grid. For example, if the request for page 1 fails, page goes
                // back to 0.
                isLoadMore = true;
                page++;
                // The last argument is true for load more; initData passes false.
                mPresenter.getScrapModels(page, 10, true);
            }
        });

        // This fires onRefresh, so the first load goes through initData exactly like a pull to
        // refresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        isLoadMore = false;
        // A refresh always starts again from page 0 with isLoadMore cleared, so a failure here
        // falls back to the single blank item.
        page = 0;
        mPresenter.getScrapModels(0, 10, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void setComplete() {
        // Runs after both success and failure, so neither the header nor the footer spinner stays
        // on.
        isLoadMore = false;
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(int position) {
        this.position = position;
        Intent addScrapIntent = new Intent(this, AddScrapActivity.class);
        addScrapIntent.putExtra("object", scrapBookBean);
        addScrapIntent.putExtra("object2", new ScrapBeans());
        addScrapIntent.putExtra("scrap_title", title);
        // Position 0 is the blank template. It opens AddScrapActivity with the book, an empty
        // ScrapBeans and the title, then closes this screen. The fallback list in
        // getScrapModelFail also has exactly one entry at 0, so this path is still reachable after
        // a failed load.
        if (position == 0) {
            MobClickAgentUtil.onEvent(this, "142", "创建手帐-选择空白模板");
            startActivity(addScrapIntent);
            finish();
        } else {
            // Loading dialog calls go through only while the activity is still alive. On success
            // the screen closes. On failure it stays open and shows a toast.
            startScrapManager = new StartScrapManager(this, scrapBookBean, null, list.get(position).getModel_id(),
                    new StartScrapManager.StartScrapCallback() {
                        @Override
                        public void onSuccess() {
                            MobClickAgentUtil.onEvent(ScrapModelActivity.this, "142", "创建手帐-选择已有模板");
                            if (!isFinishing() && !isDestroyed()) {
                                hideDialogLoading();
                            }
                            finish();
                        }

                        @Override
                        public void onFailure() {
                            if (!isFinishing() && !isDestroyed()) {
                                hideDialogLoading();
                            }
                            ToastUtil.showShort(ScrapModelActivity.this, "加载模版失败");
                        }
                    });
            //请求存储卡读写权限
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // Granted runs the task. A denial that can still be explained only
                            // logs. A permanent denial shows the settings dialog.
                            if (permission.granted) {
                                new MAsyncTask().execute();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                Log.d(TAG, permission.name + " is denied. More info should be" + " provided.");
                            } else {
                                PermissionUtil.showRequestPermissionFailedDialogForRead(ScrapModelActivity.this);
                                Log.d(TAG, permission.name + " is denied.");
                            }
                        }
                    });
        }
    }

    @Override
    public void getScrapModelSuccess(List<ScrapModelBean> list, boolean hasNoMore) {
        // The list is replaced, not appended to, so the presenter's list is exactly what later
        // clicks index.
        this.list = list;
        mAdapter.setData(list);
        setComplete();
        // Stops further load more. Nothing in this class sets it back to false.
        if (hasNoMore) {
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        }
    }

    @Override
    public void getScrapModelFail() {
        // A failed load more keeps the current grid and only rolls page back. A failed refresh
        // replaces the grid with one default bean, leaving only the blank template at position 0.
        if (isLoadMore) {
            page--;
        } else {
            list = new ArrayList<>();
            ScrapModelBean bean = new ScrapModelBean();
            list.add(bean);
            mAdapter.setData(list);
        }
        setComplete();
    }

    private class MAsyncTask extends AsyncTask<String, Void, Boolean> {

        /**
         * The loading dialog appears on the main thread before anything else. The callbacks at 170
         * hide it.
         */
        @Override
        protected void onPreExecute() {
            showDialogLoading();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // No background work is done, so onPostExecute always receives null and ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // Uses the position stored by onItemClick and the manager built there.
            startScrapManager.startScrap(list.get(position).getModel_zip());
        }
    }
}
