/*
 * Shows one scrap book's comments page by page and lets the user post a top-level comment, with an
 * optional photo from the camera or gallery, or reply to a comment or sub-reply. onCreate reads
 * the intent extras and builds the presenter before wiring the views, because autoRefresh triggers
 * initData, which asks the presenter for page 0. Later pages of 10 come from load-more. The
 * presenter answers through the ScrapCommentContract.IView callbacks, which merge each page into
 * comments and refresh the adapter. The input bar is in top-level or reply mode according to
 * isCommentChild; openCommentView and onChildItemClick fill the reply-target fields that the send
 * button reads.
 */
package com.zhy.qianyan.scrap.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.manager.TopLayoutManager;
import com.zhy.qianyan.scrap.adapter.CommentListAdapter;
import com.zhy.qianyan.scrap.bean.CommentBean;
import com.zhy.qianyan.scrap.bean.CommentBeans;
import com.zhy.qianyan.scrap.bean.RecommentBean;
import com.zhy.qianyan.scrap.callback.OnCommentItemClickCallback;
import com.zhy.qianyan.scrap.callback.RecyclerItemClickListener;
import com.zhy.qianyan.scrap.mvp.ScrapCommentPresenter;
import com.zhy.qianyan.scrap.mvp.contract.ScrapCommentContract;
import com.zhy.qianyan.utils.BlackUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.IOLib;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.NetUtil;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomBottomPicker;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.RoundCornerImageView;
import com.zhy.qianyan.view.SevenDaySignInRewardReminderDialog;
import com.zhy.qianyan.view.SlidingMenuAdapterHelper;

import java.io.File;
import java.util.List;

/**
 * 所有评论
 */

public class AllCommentActivity extends BaseActivity implements RecyclerItemClickListener.OnItemClickListener, View.OnClickListener, ScrapCommentContract.IView, OnCommentItemClickCallback {

    private RecyclerView mRecyclerView;
    private CommentListAdapter mAdapter;

    private ScrapCommentPresenter mPresenter;
    private CustomTitleBar titleBar;

    /**
     * Loaded comments in list order. A refresh replaces the whole list and load-more appends to
     * it. The list is also edited in place by the RxBus events in rxCall.
     */
    private List<CommentBean> comments;
    private SmartRefreshLayout mRefreshLayout;

    private int bookId;
    private int userId;
    private int allCommentCount;
    /**
     * Zero-based page index sent with every list request; page size is fixed at 10.
     */
    private int pageNumber;
    private String userName;
    private EditText edtComment;
    private ImageView ivAlbum;
    private RoundCornerImageView ivPhoto;
    private View emptyView;
    private RelativeLayout rlPhoto, rlEdt;
    /**
     * When true, send goes to sendChildComment using the reply-target fields below; otherwise it
     * goes to sendComment for the book owner.
     */
    private boolean isCommentChild;
    /**
     * Reply target: position is a list index and also receives the initial value of extra object5.
     * pid, ownerId and commentId are copied from the chosen comment or sub-reply.
     */
    private int position, pid, ownerId, type, commentId;
    private CommentBean commentBean;
    /**
     * Set just before the camera is launched. The result handler copies it into photoPath because
     * it reads the photo from this file, not from the returned intent.
     */
    private String takePhotoPath;
    /**
     * Empty means no photo; otherwise a gallery file path or the camera file path, passed to
     * sendComment.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntent must run before initView: the hint needs userName, the adapter needs userId,
        // and autoRefresh needs mPresenter.
        super.onCreate(savedInstanceState);
        initIntent();
        initRMethod();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.all_comment_layout;
    }

    @Override
    public void initIntent() {
        // Missing int extras default to 0. A type of 1 makes the first successful load open the
        // reply box at the comment at position.
        bookId = getIntent().getIntExtra("object", 0);
        userId = getIntent().getIntExtra("object2", 0);
        userName = getIntent().getStringExtra("object3");
        type = getIntent().getIntExtra("object4", 0);
        position = getIntent().getIntExtra("object5", 0);
    }

    @Override
    public void initRMethod() {
        mPresenter = new ScrapCommentPresenter(this, this);
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        titleBar = findViewById(R.id.ctb);
        titleBar.setTitle(R.string.all_comment);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                KeyBoardUtils.closeKeyboard(AllCommentActivity.this, edtComment);
                finish();
            }

            @Override
            public void onMenuClicked(View view) {

            }

            @Override
            public void onSettingClicked(View view) {

            }
        });

        mAdapter = new CommentListAdapter(this);
        mAdapter.setCallback(this);
        mAdapter.setOwnerId(userId);

        edtComment = findViewById(R.id.edtComment);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new TopLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change leaves reply mode. It restores the album icon, the 96dp
                // width and the default hint, and closes the keyboard.
                ivAlbum.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // The input width is the screen width minus 96dp. Example: a 1080px screen at
                // density 3 gives 1080 - 288 = 792px; reply mode uses 60dp, giving 1080 - 180 =
                // 900px.
                QYBitmapUtil.setViewWidth(rlEdt, ScreenUtils.getScreenWidth(AllCommentActivity.this) - DensityUtils.dp2px(AllCommentActivity.this, 96));
                isCommentChild = false;
                edtComment.setHint(getString(R.string.reply_comment, userName));
                KeyBoardUtils.closeKeyboard(AllCommentActivity.this, edtComment);
                SlidingMenuAdapterHelper.getInstance().setScrollingMenu(null);
            }
        });

        ivAlbum = findViewById(R.id.ivAlbum);
        ivAlbum.setOnClickListener(this);
        findViewById(R.id.ivSend).setOnClickListener(this);
        rlPhoto = findViewById(R.id.rlPhoto);
        ivPhoto = findViewById(R.id.ivPhoto);
        findViewById(R.id.ivDelete).setOnClickListener(this);
        emptyView = findViewById(R.id.emptyView);
        edtComment.setHint(getString(R.string.reply_comment, userName));
        rlEdt = findViewById(R.id.rlEdt);
        QYBitmapUtil.setViewWidth(rlEdt, ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 96));

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        //加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isLoadMore is set before the request so that getCommentSuccess appends the page
                // instead of replacing the list.
                isLoadMore = true;
                pageNumber++;
                mPresenter.getCommentList(bookId, userId, pageNumber, 10);
            }
        });

        //自动刷新
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        // Clearing isLoadMore and resetting to page 0 makes the response replace the list.
        isLoadMore = false;
        pageNumber = 0;
        mPresenter.getCommentList(bookId, userId, pageNumber, 10);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAlbum: {
                //相机相册
                CustomBottomPicker picker = new CustomBottomPicker(this);
                // Picker index 0 opens the camera and index 1 the gallery, following the order of
                // photo_array.
                picker.showAlert(getResources().getStringArray(R.array.photo_array), new CustomBottomPicker.OnPickerSelectListener() {
                    @Override
                    public void onSelectItem(int position) {
                        if (position == 0) {
                            openCamera();
                        } else if (position == 1) {
                            openAlbum();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            break;
            case R.id.ivDelete: {
                rlPhoto.setVisibility(View.GONE);
                // An empty path means sendComment gets no photo.
                photoPath = "";
            }
            break;
            case R.id.ivSend: {
                if (NetUtil.isNetworkConnected()) {
                    String content = edtComment.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtil.showShort(this, R.string.scrap_needed_input);
                        break;
                    }
                    // In reply mode, photoPath is ignored; openCommentView and onChildItemClick
                    // also clear it.
                    if (isCommentChild) {
                        // The send is abandoned when BlackUtil reports the target user; the
                        // loading dialog is not shown in that case.
                        if (BlackUtil.userIsBlack(this, String.valueOf(ownerId))) {
                            break;
                        }
                        // The dialog is hidden by commentSuccess, commentFail or their child
                        // variants.
                        showDialogLoading();
                        mPresenter.sendChildComment(bookId, ownerId, content, pid, commentId, position, commentBean);
                    } else {
                        if (BlackUtil.userIsBlack(this, String.valueOf(userId))) {
                            break;
                        }
                        showDialogLoading();
                        mPresenter.sendComment(bookId, userId, content, photoPath);
                    }
                } else {
                    ToastUtil.showShort(this, R.string.network_fail);
                }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openAlbum() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openAlbumIntent, 1002);
    }

    private void openCamera() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // A random file name in the image folder keeps each capture from overwriting an earlier
        // one.
        takePhotoPath = SystemUtil.getImageFolder() + "/" + IOLib.UUID() + ".png";
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePhotoPath)));
        startActivityForResult(openCameraIntent, 1004);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves the current photo untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        //选择图片
        if (requestCode == 1002) {
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            // Resolves the picked content Uri to a file path through the DATA column. If the
            // cursor has no row, nothing changes.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    photoPath = cursor.getString(columnIndex);
                    rlPhoto.setVisibility(View.VISIBLE);
                    GlideImageLoader.INSTANCE.loadImage(ivPhoto, photoPath, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed even when reading the path throws.
                cursor.close();
            }
        } else if (requestCode == 1004) {
            //拍照
            rlPhoto.setVisibility(View.VISIBLE);
            // The camera wrote to takePhotoPath, which openCamera set before launching the
            // capture.
            photoPath = takePhotoPath;
            GlideImageLoader.INSTANCE.loadImage(ivPhoto, photoPath, false);
        }
    }

    @Override
    public void getCommentSuccess(CommentBeans data) {
        boolean noMoreData = false;
        if (data != null && data.getComments() != null) {
            // A page with fewer than 10 items is the last. Example: 23 comments come as 10, 10 and
            // 3, so the third page sets noMoreData.
            if (data.getComments().size() < 10) {
                noMoreData = true;
            }
            if (isLoadMore) {
                comments.addAll(data.getComments());
            } else {
                comments = data.getComments();
            }
            allCommentCount = data.getCount();
            mAdapter.setCommentCount(allCommentCount);
        }
        // Runs even when data is null, so the adapter redisplays the current list.
        mAdapter.setData(comments, 1);
        mAdapter.setBookId(bookId);
        mAdapter.notifyDataSetChanged();

        // type is reset so that only the first load opens the reply box; later refreshes leave the
        // input bar alone.
        if (type == 1) {
            type = 0;
            openCommentView(position);
        }

        setComplete();
        if (noMoreData) {
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        }
    }

    @Override
    public void getCommentFail() {
        if (isLoadMore) {
            // Undoes the increment made in onLoadMore so a retry asks for the same page. Example:
            // loading page 2 fails, pageNumber returns to 1, and the next load-more requests 2
            // again.
            pageNumber--;
        }
        setComplete();
    }

    @Override
    public void commentSuccess() {
        // Returns the input bar to top-level mode and removes any attached photo after a
        // successful post.
        mRecyclerView.scrollToPosition(0);
        isCommentChild = false;
        edtComment.setText("");
        edtComment.setHint(getString(R.string.reply_comment, userName));
        rlPhoto.setVisibility(View.GONE);
        photoPath = "";
        hideDialogLoading();
        // The flag is stored per user: the key ends with the current user's id. The reward
        // reminder dialog is shown only when the flag is true.
        boolean commentStatus = SPUtils.getBoolean(this, "7_day_sign_in_reward_reminder_comment_status_" + UserInfo.getUserInfo().getUserId());
        if (commentStatus) {
            SevenDaySignInRewardReminderDialog sevenDaySignInRewardReminderDialog = new SevenDaySignInRewardReminderDialog(this);
            sevenDaySignInRewardReminderDialog.show();
        }

    }

    @Override
    public void commentFail() {
        hideDialogLoading();
    }

    @Override
    public void commentChildSuccess(int position, CommentBean commentBean) {
        // The adapter row for list index position is position + 1. The updated comment is passed
        // as the change payload.
        mAdapter.notifyItemChanged(position + 1, commentBean);
        ivAlbum.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Leaves reply mode the same way the scroll listener does, then clears the text and closes
        // the keyboard.
        QYBitmapUtil.setViewWidth(rlEdt, ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 96));
        isCommentChild = false;
        edtComment.setText("");
        edtComment.setHint(getString(R.string.reply_comment, userName));
        rlPhoto.setVisibility(View.GONE);
        photoPath = "";
        hideDialogLoading();
        KeyBoardUtils.closeKeyboard(this, edtComment);
    }

    @Override
    public void commentChildFail() {
        hideDialogLoading();
    }

    @Override
    public void setComplete() {
        // Called after both success and failure so that the next response is treated as a refresh
        // unless onLoadMore sets the flag again.
        isLoadMore = false;
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void rxCall(RxBusEvent rxBusEvent) {
        switch (rxBusEvent.getWhat()) {
            case 2010: {
                //删除评论
                int position = (int) rxBusEvent.getObject();
                comments.remove(position);
                mAdapter.setData(comments, 1);
                mAdapter.notifyItemRemoved(position);
            }
            break;
            case 2006: {
                // Event 2006 prepends the new comment, raises the adapter's count and inserts at
                // row 1, the row of list index 0.
                if (rxBusEvent.getObject() instanceof CommentBean) {
                    CommentBean commentBean = (CommentBean) rxBusEvent.getObject();
                    comments.add(0, commentBean);
                    mAdapter.setData(comments, 1);
                    mAdapter.addCommentCount();
                    mAdapter.notifyItemInserted(1);
                }
            }
            break;
        }
    }

    @Override
    public void onItemClick(int position) {
        openCommentView(position);
    }

    @Override
    public void onChildItemClick(int position, int childPosition) {
        // Targets a sub-reply: the parent comment gives commentId, and the sub-reply at
        // childPosition gives pid and ownerId. The element is cast to RecommentBean.
        this.position = position;
        isCommentChild = true;
        edtComment.requestFocus();
        try {
            // A failure to show the keyboard is caught and printed; reply mode is still set up.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtComment, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivAlbum.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Reply mode hides the album icon and shows emptyView, so the input gets 60dp of margin
        // instead of 96dp.
        QYBitmapUtil.setViewWidth(rlEdt, ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 60));
        commentBean = comments.get(position);
        RecommentBean recommentBean = (RecommentBean) commentBean.getRecomments().get(childPosition);
        pid = recommentBean.getPid();
        commentId = commentBean.getComment_id();
        ownerId = recommentBean.getUser_id();
        edtComment.setHint(getString(R.string.reply_comment, recommentBean.getNickname()));
        rlPhoto.setVisibility(View.GONE);
        photoPath = "";
    }

    /**
     * Targets a top-level comment: pid, commentId and ownerId all come from the comment at this
     * list index. The list scrolls to its row at position + 1.
     */
    public void openCommentView(int position) {
        this.position = position;
        mRecyclerView.scrollToPosition(position + 1);
        isCommentChild = true;
        edtComment.requestFocus();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtComment, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivAlbum.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        QYBitmapUtil.setViewWidth(rlEdt, ScreenUtils.getScreenWidth(AllCommentActivity.this) - DensityUtils.dp2px(AllCommentActivity.this, 60));
        // Reads comments, so it must only be called after a successful load has filled the list.
        commentBean = comments.get(position);
        pid = commentBean.getPid();
        commentId = commentBean.getComment_id();
        ownerId = commentBean.getUser_id();
        edtComment.setHint(getString(R.string.reply_comment, commentBean.getNickname()));
        rlPhoto.setVisibility(View.GONE);
        photoPath = "";
    }
}
