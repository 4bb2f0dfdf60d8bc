/*
 * Shows a root comment followed by its paged replies in a pull-to-refresh list, and lets the user
 * reply either to the root or to a chosen reply. The root CommentBean and the book id come in
 * through the intent and feed both the list request URL and the reply URL. Refresh and load-more
 * both go through getCommentList, whose callbacks rebuild or extend the shared list and then clear
 * the loading flag in setComplete. A tapped row index is kept in position, and on send it decides
 * which comment the reply targets.
 */
package com.zhy.qianyan.scrap.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.CommentResponse;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ScrapRepository;
import com.zhy.qianyan.scrap.adapter.ChildCommentListAdapter;
import com.zhy.qianyan.scrap.bean.CommentBean;
import com.zhy.qianyan.scrap.bean.RecommentBean;
import com.zhy.qianyan.scrap.bean.RecommentBeans;
import com.zhy.qianyan.scrap.callback.OnCommentItemClickCallback;
import com.zhy.qianyan.utils.BlackUtil;
import com.zhy.qianyan.utils.CommentResultManager;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the send button and as the adapter's item-click callback, which
 * records the reply target.
 */
public class AllChildCommentActivity extends BaseActivity implements View.OnClickListener, OnCommentItemClickCallback {

    private RecyclerView mRecyclerView;
    private int bookId;
    private SmartRefreshLayout mRefreshLayout;
    private ChildCommentListAdapter mAdapter;
    /**
     * Zero-based page index. Load-more increments it before requesting, and it is decremented
     * again if that request fails or returns no list, so a retry asks for the same page.
     */
    private int page;
    private CommentBean commentBean;
    private CustomTitleBar titleBar;
    /**
     * Adapter's backing data: after a refresh, index 0 holds the root CommentBean and later
     * indexes hold RecommentBean replies, which is why position 0 means replying to the root.
     */
    private List<Object> list = new ArrayList<>();
    private EditText edtComment;
    /**
     * Index into list of the row being replied to; 0 targets the root comment.
     */
    private int position;

    @Override
    protected int getLayoutResId() {
        return R.layout.all_child_comment_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run before initView, because initView reads commentBean for the title
        // and the input hint.
        initIntent();
        initRMethod();
        initView();
    }

    @Override
    public void initIntent() {
        commentBean = (CommentBean) getIntent().getSerializableExtra("object");
        // Falls back to 0 when the intent has no "object2" extra.
        bookId = getIntent().getIntExtra("object2", 0);
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        titleBar = findViewById(R.id.topBar);
        titleBar.setTitle(getString(R.string.reply_num,commentBean.getCount()));
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                finish();
            }

            @Override
            public void onMenuClicked(View v) {

            }

            @Override
            public void onSettingClicked(View v) {

            }
        });
        mAdapter = new ChildCommentListAdapter(this);
        mAdapter.setCallback(this);

        edtComment = findViewById(R.id.edtComment);

        mRecyclerView = findViewById(R.id.commentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any scroll state change drops a pending reply target: position returns to 0, the
            // draft is cleared, the hint points back to the root author and the keyboard closes.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                position = 0;
                edtComment.setText("");
                edtComment.setHint(getString(R.string.reply_comment,commentBean.getNickname()));
                KeyBoardUtils.closeKeyboard(AllChildCommentActivity.this, edtComment);
            }
        });

        edtComment.setHint(getString(R.string.reply_comment,commentBean.getNickname()));
        findViewById(R.id.tvSend).setOnClickListener(this);
        // Sizes the input row to the screen width minus 60 dp, converted to pixels.
        QYBitmapUtil.setViewWidth(findViewById(R.id.rlEdt),
                ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this,60));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Marks the request as an append, so the success handler extends list instead of
                // rebuilding it and the failure path knows to roll page back.
                isLoadMore = true;
                page += 1;
                getCommentList(page, 10);
            }
        });
        // Both listeners are registered first, so this first load runs through onRefresh and
        // initData.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        isLoadMore = false;
        // A refresh always restarts at page 0, with a page size of 10.
        page = 0;
        getCommentList(page, 10);
    }


    public void getCommentList(int page, int size) {

        // Path is book id, root author's user id and root comment id, the same resource the
        // root-targeted reply posts to.
        String url = "/api/scrap/" + bookId + "/" + commentBean.getUser_id() + "/" + commentBean.getComment_id() + "/comment";

        ScrapRepository.getInstance().getScrapBookChildComment(url, page, size, new OnRepositoryCallback<RecommentBeans>() {
            @Override
            public void onSuccess(RecommentBeans request) {
                getCommentSuccess(request);
            }

            @Override
            public void onFailure(Throwable throwable) {
                getCommentFail();
            }
        });
    }


    public void getCommentSuccess(RecommentBeans requestBookIdsBean) {
        boolean isNoMore = false;
        // A null response or null reply list leaves list untouched; only a load-more rolls page
        // back.
        if (requestBookIdsBean == null || requestBookIdsBean.getRecomments() == null) {
            if (isLoadMore) {
                page--;
            }
        } else {
            // Fewer replies than the page size of 10 means nothing remains; for example, 7 items
            // set isNoMore, while exactly 10 keeps load-more enabled.
            isNoMore = requestBookIdsBean.getRecomments().size() < 10;
            if (isLoadMore) {
                list.addAll(requestBookIdsBean.getRecomments());
            } else {
                // A refresh builds a new list with the root comment at index 0, so row indexes
                // keep the meaning position relies on.
                list = new ArrayList<>();
                list.add(commentBean);
                list.addAll(requestBookIdsBean.getRecomments());
            }
        }
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();

        // Clears isLoadMore and stops both the header and footer animations whichever request
        // finished.
        setComplete();
        if (isNoMore) {
            // Disables further load-more and keeps the footer visible under the last row.
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        }

    }

    public void getCommentFail() {
        if (isLoadMore) {
            page--;
        }
        setComplete();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setComplete() {
        isLoadMore = false;
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.tvSend) {
            // If the blacklist check on the root author's id returns true, the send ends; an empty
            // draft shows a toast instead of sending.
            if (BlackUtil.userIsBlack(this, String.valueOf(commentBean.getUser_id()))) return;
            String content = edtComment.getText().toString();
            if (StringUtils.isEmpty(content)) {
                ToastUtil.showShort(this, R.string.scrap_needed_input);
                return;
            }
            showDialogLoading();
            // position 0 replies to the root comment; any other value replies to the reply at that
            // index.
            if (position == 0) {

                String url = "/api/scrap/" + bookId + "/" + commentBean.getUser_id() + "/" + commentBean.getComment_id() + "/comment";

                // Sends the root comment's pid; on success autoRefresh reloads from page 0 so the
                // new reply shows, and the reward handling runs after the loading dialog is
                // hidden.
                ScrapRepository.getInstance().scrapBookComment(url, content, commentBean.getPid(), new OnRepositoryCallback<CommentResponse>() {
                    @Override
                    public void onSuccess(CommentResponse request) {
                        mRefreshLayout.autoRefresh();
                        edtComment.setText("");
                        edtComment.setHint(getString(R.string.reply_comment,commentBean.getNickname()));
                        hideDialogLoading();
                        CommentResultManager.INSTANCE.disposeCommentReward(AllChildCommentActivity.this, request);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideDialogLoading();
                        CommentResultManager.INSTANCE.disposeCommentError(AllChildCommentActivity.this, throwable);
                    }
                });
            } else {

                // A non-zero position is cast to RecommentBean, relying on list holding replies at
                // every index above 0.
                RecommentBean bean = (RecommentBean) list.get(position);

                // Keeps the root comment id but uses the chosen reply author's user id, and the
                // reply's own pid is sent.
                String url = "/api/scrap/" + bookId + "/" + bean.getUser_id() + "/" + commentBean.getComment_id() + "/comment";

                ScrapRepository.getInstance().scrapBookComment(url, content, bean.getPid(), new OnRepositoryCallback<CommentResponse>() {
                    @Override
                    public void onSuccess(CommentResponse request) {
                        // Resets the target to the root, so the next send goes to the root comment
                        // unless another row is tapped.
                        position = 0;
                        mRefreshLayout.autoRefresh();
                        edtComment.setText("");
                        edtComment.setHint(getString(R.string.reply_comment,commentBean.getNickname()));
                        hideDialogLoading();
                        CommentResultManager.INSTANCE.disposeCommentReward(AllChildCommentActivity.this, request);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideDialogLoading();
                        CommentResultManager.INSTANCE.disposeCommentError(AllChildCommentActivity.this, throwable);
                    }
                });

            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Stores the tapped row index for onClick, focuses the input and asks the input method to
        // show the keyboard; any exception from that is only printed.
        this.position = position;
        edtComment.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtComment, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (position == 0) {
            edtComment.setText("");
            edtComment.setHint(getString(R.string.reply_comment,commentBean.getNickname()));
        } else {
            edtComment.setText("");
            // The hint names the author of the tapped reply, read through the same RecommentBean
            // cast that onClick uses.
            edtComment.setHint(getString(R.string.reply_comment,((RecommentBean) list.get(position)).getNickname()));
        }
    }

    @Override
    public void onChildItemClick(int groupPosition, int childPosition) {

    }
}
