/*
 * Shows the scraps of one scrap book in a two-column grid, under a header with the book's name,
 * scrap count and page allowance. onCreate runs initIntent, initRMethod, initView and initData in
 * that order. The adapter and presenter must exist before initView attaches them, and initData
 * needs the bound views; it sets bookId and calls autoRefresh, which fires onRefresh and loads
 * page 0 through MainScrapPresenter. Results come back through getMineScrapSuccess or
 * getMineScrapFail, and both stop the refresh indicators. The book can be switched from a popup
 * built from the "object2" list, and RxBus events keep the header counts and like state in step
 * with other screens.
 */
package com.zhy.qianyan.scrap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.scrap.adapter.MineScrapListAdapter;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBeans;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.mvp.MainScrapPresenter;
import com.zhy.qianyan.scrap.mvp.contract.MainScrapContract;
import com.zhy.qianyan.scrap.view.SpaceItemDecoration;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.TCAgentUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomPopWindow;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MineScrapListActivity extends BaseActivity implements View.OnClickListener, MainScrapContract.IView {
    private CustomTitleBar titleBar;
    private ImageView ivArrow;

    private MainScrapPresenter mPresenter;
    /**
     * Optional list of the user's books from "object2"; it feeds the popup, and list stays an
     * empty ArrayList when the extra is absent.
     */
    private ScrapBookBeans scrapBookBeans;
    private int bookId;
    private RelativeLayout rlScrapBook;
    private TextView tvScrapBook;
    private TextView tvScrapNum;
    private TextView tvLimit;
    private MineScrapListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Zero-based page index: a refresh resets it to 0, and each load-more raises it by one before
     * asking for 10 more items.
     */
    private int pageNum;
    /**
     * The book on show; it is replaced when a popup entry is picked and changed in place by RxBus
     * events.
     */
    private ScrapBookBean scrapBookBean;
    private List<ScrapResponseBean> scrapResponseBeans;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Check-mark views of the popup rows, rebuilt each time the popup opens.
     */
    private List<ImageView> ivSelects = new ArrayList<>();
    private List<ScrapBookBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgentUtil.onEvent(this, "进入我的手帐本详情页");

        MobClickAgentUtil.onPageStart("134");
        initIntent();
        initRMethod();
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.mine_scrap_list_layout;
    }

    @Override
    public void initIntent() {
        scrapBookBean = (ScrapBookBean) getIntent().getSerializableExtra("object");
        scrapBookBeans = (ScrapBookBeans) getIntent().getSerializableExtra("object2");
        if (scrapBookBeans != null) {
            list = scrapBookBeans.getScrapBookList();
        }
    }

    @Override
    public void initRMethod() {
        mAdapter = new MineScrapListAdapter(this);
        mPresenter = new MainScrapPresenter(this, this);
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);

        rlScrapBook = findViewById(R.id.rlScrapBook);
        rlScrapBook.setOnClickListener(this);
        tvScrapBook = findViewById(R.id.tvScrapBook);
        ivArrow = findViewById(R.id.ivArrow);
        tvScrapNum = findViewById(R.id.tvScrapNum);
        tvLimit = findViewById(R.id.tvLimit);
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setMenuImg(R.mipmap.setting_icon);
        titleBar.setTitle("");
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {

                finish();
            }

            @Override
            public void onMenuClicked(View v) {
                // Without a book there is nothing to edit, so the settings icon does nothing.
                if (scrapBookBean == null) return;

                MobClickAgentUtil.onEvent(MineScrapListActivity.this, "377");
                Intent intent = new Intent(MineScrapListActivity.this, EditScrapBookActivity.class);
                intent.putExtra("object", scrapBookBean);
                startActivity(intent);
            }

            @Override
            public void onSettingClicked(View v) {

            }
        });
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, 5.0f));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.cvCreateScrap).setOnClickListener(this);

        // Pull-to-refresh restarts from page 0 via getScrapList. Load-more asks for the next page
        // with the last argument true, where a refresh passes false.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getScrapList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;

                mPresenter.getMineScraps(pageNum, 10, bookId, true);
            }
        });
    }

    @Override
    public void initData() {
        // Runs on first show, after a book switch and after each page-count event, so each call
        // rewrites the header and reloads the grid from page 0 for the current bookId.
        if (scrapBookBean == null) return;
        tvScrapBook.setText(scrapBookBean.getName());
        tvScrapNum.setText(getString(R.string.now_scrap_num, scrapBookBean.getSheet_count()));
        // The second value is the number of pages left: a limit of 20 with 12 used shows 12 and 8.
        tvLimit.setText(getString(R.string.scrap_page_limit, scrapBookBean.getPaper_count(),
                scrapBookBean.getLimit_count() - scrapBookBean.getPaper_count()));

        // bookId must be set before autoRefresh, since the refresh callback reads it for the
        // request.
        bookId = scrapBookBean.getBook_id();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        // Only back is consumed here; other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();

    }

    private void getScrapList() {
        pageNum = 0;
        mPresenter.getMineScraps(pageNum, 10, bookId, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvCreateScrap:
                if (scrapBookBean == null) return;
                // A saved draft for this book, stored under "draft_scrap_" plus its id, takes
                // precedence: the draft opens in AddScrapActivity, and neither the analytics event
                // nor the page check runs.
                String scraps = SPUtils.getString(this, "draft_scrap_" + scrapBookBean.getBook_id());

                if (!StringUtils.isEmpty(scraps)) {
                    Intent intent1 = new Intent(this, AddScrapActivity.class);
                    intent1.putExtra("scraps", scraps);
                    startActivity(intent1);
                    return;
                }

                MobClickAgentUtil.onEvent(this, "134", "我的手帐本详情-创建手帐");

                // Only an exact zero of pages left blocks creation; for example, a limit of 20
                // with 20 used shows the not-enough toast.
                if ((scrapBookBean.getLimit_count() - scrapBookBean.getPaper_count()) == 0) {
                    ToastUtil.showShort(this, R.string.scrap_paper_not_enough);
                    return;
                }

                Intent intent = new Intent(this, ScrapModelActivity.class);
                intent.putExtra("object", scrapBookBean);
                startActivity(intent);
                break;
            case R.id.rlScrapBook:
                showPopWindow();
                break;
        }
    }

    private void showPopWindow() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.mine_scrap_pop_layout, null);
        LinearLayout llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
        llItem.removeAllViews();
        ivSelects = new ArrayList<>();
        // The loop starts at index 1, so the first entry of list does not appear in the popup;
        // with fewer than two entries the popup has no rows.
        for (int i = 1; i < list.size(); i++) {
            View viewItem = LayoutInflater.from(this).inflate(R.layout.mine_scrap_pop_item, null);
            TextView tvItem = viewItem.findViewById(R.id.tvItem);
            RelativeLayout rlItem = (RelativeLayout) viewItem.findViewById(R.id.rlItem);
            ImageView ivSelected = (ImageView) viewItem.findViewById(R.id.ivSelected);
            ivSelects.add(ivSelected);
            // Only the row whose book_id matches the current book shows the check mark.
            if (scrapBookBean.getBook_id() == list.get(i).getBook_id()) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
            // The row's tag carries its book, so the click handler reads the chosen book from the
            // view rather than from the loop index.
            rlItem.setTag(list.get(i));
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching books goes through initData, which updates the header and bookId
                    // and starts reloading the grid before the popup closes.
                    scrapBookBean = (ScrapBookBean) view.getTag();
                    initData();
                    mCustomPopWindow.dissmiss();
                }
            });
            tvItem.setText(list.get(i).getName());
            llItem.addView(viewItem);
        }
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(itemView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();
        // Shown under the title bar at full width, with the background darkened and outside touch
        // enabled.
        mCustomPopWindow.showAsDropDown(titleBar, 0, 0, Gravity.CENTER);
    }

    @Override
    public void rxCall(RxBusEvent event) {
        // Each case reads fixed positions in the event payload. 2002 expects the name, cover id,
        // tag id and private flag at positions 0 to 3, and a wrong type or a short array there is
        // caught and printed.
        switch (event.getWhat()) {
            case 2002: //修改手帐本后刷新页面数据
                try {
                    String name = (String) event.getObjects()[0];
                    int cover_id = (int) event.getObjects()[1];
                    int tag_id = (int) event.getObjects()[2];
                    int ifprivate = (int) event.getObjects()[3];
                    scrapBookBean.setIfprivate(ifprivate);
                    scrapBookBean.setTag_id(tag_id);
                    scrapBookBean.setCover_id(cover_id);
                    scrapBookBean.setName(name);
                    tvScrapBook.setText(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2003: //关闭手帐列表页面
                finish();
                break;
            case 2004:
                // Like events apply only when the event's book has the same book_id as the one on
                // show. 2004 marks it liked and 2005 unliked, and both take the new count from
                // index 1.
                if (event.getObjects()[0] instanceof ScrapBookBean && ((ScrapBookBean) event.getObjects()[0]).getBook_id() == scrapBookBean.getBook_id()) {
                    scrapBookBean.setMy_like(1);
                    int collection_num = (int) event.getObjects()[1];
                    scrapBookBean.getLike().setNum(collection_num);
                }
                break;
            case 2005:
                if (event.getObjects()[0] instanceof ScrapBookBean && ((ScrapBookBean) event.getObjects()[0]).getBook_id() == scrapBookBean.getBook_id()) {
                    scrapBookBean.setMy_like(0);
                    int collection_num = (int) event.getObjects()[1];
                    scrapBookBean.getLike().setNum(collection_num);
                }
                break;
            case 2007:
                // Page events adjust the counts locally and call initData to redraw and reload.
                // For example, 12 pages and 3 scraps plus a 2007 event of 4 give 16 pages and 4
                // scraps. 2008 subtracts the pages and one scrap, and 2009 adds pages without a
                // new scrap.
                int paper_num = (int) event.getObject();
                scrapBookBean.setPaper_count(scrapBookBean.getPaper_count() + paper_num);
                scrapBookBean.setSheet_count(scrapBookBean.getSheet_count()+1);
                initData();
                break;
            case 2008:
                int delete_paper = (int) event.getObject();
                scrapBookBean.setPaper_count(scrapBookBean.getPaper_count() - delete_paper);
                scrapBookBean.setSheet_count(scrapBookBean.getSheet_count()-1);
                initData();
                break;
            case 2009:
                int paper = (int) event.getObject();
                scrapBookBean.setPaper_count(scrapBookBean.getPaper_count() + paper);
                initData();
                break;
            case 2011:
                // 2011 only updates the like count and leaves my_like unchanged.
                if (event.getObjects()[0] instanceof ScrapBookBean && ((ScrapBookBean) event.getObjects()[0]).getBook_id() == scrapBookBean.getBook_id()) {
                    int collection_num = (int) event.getObjects()[1];
                    scrapBookBean.getLike().setNum(collection_num);
                }
                break;
        }
    }

    @Override
    public void getMineScrapSuccess(List<ScrapResponseBean> list, boolean isAddData) {
        // The presenter hands over its whole list, with each load-more page already appended;
        // isAddData is its end flag (the last page held fewer than 10), which switches the footer
        // to no-more-data.
        scrapResponseBeans = list;
        mAdapter.setData(scrapResponseBeans);
        mAdapter.notifyDataSetChanged();
        setComplete();
        if (isAddData) {
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        }
    }

    /**
     * On failure the grid keeps its current data; only the indicators stop.
     */
    @Override
    public void getMineScrapFail() {
        setComplete();
    }

    /**
     * Ends both the load-more and the refresh animation, whichever is running, so success and
     * failure both leave the layout idle.
     */
    @Override
    public void setComplete() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }
}
