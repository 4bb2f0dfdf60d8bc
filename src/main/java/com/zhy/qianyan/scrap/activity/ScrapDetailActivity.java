/*
 * Shows one scrap book's detail screen. The list's header holds the page viewer, the recent
 * comments, an all-comments entry and the author's card, and below it a two-column grid of the
 * author's other scraps pages in as the user scrolls. onCreate runs initIntent, initRMethod,
 * initView and initData in that order. initData asks the presenter for the book detail, and
 * getBookDetailSuccess then fires the other-scraps, comment and sheet requests whose callbacks
 * fill the header views and the grid. Until the book arrives scrapBookBean is null, and most click
 * handlers return early on that. pos and sheetId, set by the TopView page callback, choose whether
 * sharing, favouriting and editing act on the whole book or on one sheet, and RxBus events handled
 * in rxCall keep like counts and comment totals in step or trigger a full reload.
 */
package com.zhy.qianyan.scrap.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.FocusUserBean;
import com.zhy.qianyan.bean.FunctionUpdData;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.im.ui.ChooseGiftDialog;
import com.zhy.qianyan.manager.FunctionUpdManager;
import com.zhy.qianyan.manager.StartScrapManager;
import com.zhy.qianyan.module.ScrapModule;
import com.zhy.qianyan.net.ErrorCodeUtil;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.scrap.adapter.ScarpDetailAdapter;
import com.zhy.qianyan.scrap.bean.CommentBean;
import com.zhy.qianyan.scrap.bean.CommentBeans;
import com.zhy.qianyan.scrap.bean.LikeBean;
import com.zhy.qianyan.scrap.bean.ScrapBookBean;
import com.zhy.qianyan.scrap.bean.ScrapBookDetail;
import com.zhy.qianyan.scrap.bean.ScrapResponseBean;
import com.zhy.qianyan.scrap.bean.ScrapResponseBeans;
import com.zhy.qianyan.scrap.callback.RecyclerItemClickListener;
import com.zhy.qianyan.scrap.dialog.CommentDialog;
import com.zhy.qianyan.scrap.dialog.ScrapCommentDialog;
import com.zhy.qianyan.scrap.mvp.ScrapDetailPresenter;
import com.zhy.qianyan.scrap.mvp.contract.ScrapDetailContract;
import com.zhy.qianyan.scrap.view.AllCommentView;
import com.zhy.qianyan.scrap.view.CommentView;
import com.zhy.qianyan.scrap.view.OtherUserInfoView;
import com.zhy.qianyan.scrap.view.TopView;
import com.zhy.qianyan.utils.ActionUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.NetUtil;
import com.zhy.qianyan.utils.OffsetGridLayoutManager;
import com.zhy.qianyan.utils.PermissionUtil;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.TCAgentUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomShareDialog;
import com.zhy.qianyan.view.ListLoadMore2View;
import com.zhy.qianyan.view.QYReportDialog;
import com.zhy.qianyan.view.SlidingMenuAdapterHelper;
import com.zhy.qianyan.view.praiseview.PraiseView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: each ScrapDetailContract callback below is where a request's
 * result lands. The RecyclerItemClickListener methods at the end have empty bodies, and grid taps
 * are handled by the adapter listener set in initView.
 */
public class ScrapDetailActivity extends BaseActivity
        implements RecyclerItemClickListener.OnItemClickListener,View.OnClickListener, ScrapDetailContract.IView {
    private ImageView ivMore;
    private ImageView ivEdit;
    private ImageView ivDelete;
    private ImageView ivPortrait;
    private TextView tvName;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlMoreLay;
    private ConstraintLayout rlComment;
    private PraiseView praiseView;
    private RelativeLayout rlEdit;
    private RelativeLayout rlDelete;
    /**
     * Id of the sheet on screen. It starts from the intent's sheet and is set to 0 when the
     * TopView page callback reports pos 0. It feeds the share URL and deleteScrap.
     */
    private int sheetId;
    private ScarpDetailAdapter mAdapter;
    /**
     * Stays null until getBookDetailSuccess stores the loaded book; the null checks in onClick and
     * rxCall depend on that.
     */
    private ScrapBookBean scrapBookBean;
    /**
     * Page index reported by the TopView callback. 0 means the whole book is shown, and any other
     * value means a single sheet. It picks the share type, the favourite target and which edit
     * controls are visible.
     */
    private int pos;
    private String nickName = "";
    /**
     * Built in getBookDetailSuccess from the book id and author id, then handed to praiseView.
     */
    private String praiseUrl;
    private CommentDialog commentDialog;
    private ScrapDetailPresenter mPresenter;
    /**
     * Replaced by a new list on every comment load rather than cleared, so a reload holds only the
     * latest page returned.
     */
    private List<CommentBean> commentList;
    /**
     * Sheet passed in the "object" extra. When the intent carries none, getScrapListSuccess fills
     * it with the first loaded sheet. Page changes in TopView replace it with the matching entry
     * from scrapSheets.
     */
    private ScrapResponseBean scrapResponseBean;
    private UserInfo userInfo;
    /**
     * Last list delivered to getScrapListSuccess. The page callback and both favourite callbacks
     * search it by sheet id.
     */
    private List<ScrapResponseBean> scrapSheets;
    /**
     * Starts from the "book_id" extra. initData overwrites it with the intent sheet's book id, and
     * getBookDetailSuccess overwrites it with the loaded book's id.
     */
    private int bookId;
    /**
     * Author of the loaded book. It is used for follow and unfollow, the gift dialog, the personal
     * page link and the comment and other-scrap requests.
     */
    private int userId;
    /**
     * Follow relation code read from the book's author. The follow-button callback in
     * getBookDetailSuccess moves it between values and pushes each new value to the author card.
     */
    int otherUserRelation;
    /**
     * Zero-based page of the author's other scraps. Load-more advances it, a failed load steps it
     * back, and a full reload resets it.
     */
    private int otherScrapPage = 0;
    /**
     * Rebuilt on each edit tap and then read from MAsyncTask's background thread, so it must be
     * assigned before that task is executed.
     */
    private StartScrapManager startScrapManager;
    private RxPermissions rxPermission;
    /**
     * Set by event 2006 after a new comment, and consumed and cleared by the next successful
     * comment load.
     */
    private boolean scrollToCommentList = false;//是否需要滑动到评论列表
    /**
     * Last vertical scroll offset of the list. It drives the comment bar fade and the jump to the
     * comments after posting.
     */
    private int offset;
    private ImageView ivCollection;
    private TextView tvCollection;
    /**
     * Read from the "object2" extra, which defaults to 0. With 0 the more button is hidden and the
     * top edit and delete icons follow the page. With 1 those icons are hidden and the menu rows
     * are used instead. Grid taps open new screens with 1.
     */
    private int fromType;
    /**
     * Created in getBookDetailSuccess, so the all-comments callbacks and the picture-selector
     * result that use it depend on the book having loaded.
     */
    private ScrapCommentDialog scrapCommentDialog;
    /**
     * Total comment count shown in the header. It is adjusted by one on the add and delete comment
     * events between reloads.
     */
    private int commentTotalNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the four init calls matters. initView reads fromType from the intent and
        // uses the adapter made in initRMethod, and initData reads the intent sheet and calls the
        // presenter.
        super.onCreate(savedInstanceState);
        // Reports the page entry through TCAgentUtil and MobClickAgentUtil before any view work.
        TCAgentUtil.onEvent(this, "进入手帐详情页");
        MobClickAgentUtil.onPageStart("169");
        initIntent();
        initRMethod();
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.scrap_detail_layout;
    }

    @Override
    public void initIntent() {
        // The sheet extra may be absent. In that case sheetId stays 0 and scrapResponseBean is
        // filled later from the loaded sheet list.
        scrapResponseBean = (ScrapResponseBean) getIntent().getSerializableExtra("object");
        if (scrapResponseBean!=null){
            sheetId = scrapResponseBean.getSheet_id();
        }
        // When "object2" is missing the screen behaves as fromType 0.
        fromType = getIntent().getIntExtra("object2",0);
        bookId = getIntent().getIntExtra("book_id",0);
    }

    @Override
    public void initRMethod() {
        commentList = new ArrayList<>();
        // The UserInfo held here is what the owner checks in getBookDetailSuccess and the page
        // callback compare against.
        userInfo = UserInfo.getUserInfo();
        commentDialog = new CommentDialog(this);
        mAdapter = new ScarpDetailAdapter();
        // The activity is passed both as context and as the contract view, so every request result
        // comes back to the callbacks below.
        mPresenter = new ScrapDetailPresenter(this,this,userInfo);
        rxPermission = new RxPermissions(this);
    }

    @Override
    public void initView() {
        ivMore = findViewById(R.id.ivMore);
        ivEdit = findViewById(R.id.ivEdit);
        ivDelete = findViewById(R.id.ivDelete);
        rlMoreLay = findViewById(R.id.rlMoreLayout);
        rlComment = findViewById(R.id.rlComment);
        ivMore.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        // Sets the starting visibility of the top icons. Values other than 0 and 1 leave all three
        // visible.
        if(fromType == 0){
            ivMore.setVisibility(View.GONE);
        }else if(fromType == 1){
            ivDelete.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
        }

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btnGift).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);
        findViewById(R.id.tvComment).setOnClickListener(this);

        ivPortrait = findViewById(R.id.ivPortrait);
        tvName = findViewById(R.id.tvName);
        praiseView = findViewById(R.id.praiseView);
        // The praise view gets a state listener with an empty body; the like results arrive
        // through the RxBus events handled in rxCall.
        praiseView.setOnStateChangedListener(v -> {

        });

        // Four header views are added in this fixed order above the grid. Each comes from a
        // getINSTANCE() object, and later callbacks update those same objects directly instead of
        // going through the adapter.
        mAdapter.addHeaderView(TopView.Companion.getINSTANCE().getView(this));
        mAdapter.addHeaderView(CommentView.Companion.getINSTANCE().getView(this));
        mAdapter.addHeaderView(AllCommentView.Companion.getINSTANCE().getView(this));
        mAdapter.addHeaderView(OtherUserInfoView.Companion.getINSTANCE().getView(this));

        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setLoadMoreView(new ListLoadMore2View());
        // Advances the page before asking for it. getScrapBookListFail steps it back, so a failed
        // page is requested again on retry. The request uses scrapBookBean, which is set by the
        // time the grid can load more.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            otherScrapPage++;
            mPresenter.getScrapBookList(otherScrapPage,scrapBookBean.getUser_id());
        });
        // Opens the tapped grid scrap as a new detail screen with fromType 1 and finishes this
        // one, so the new screen replaces the current one. Rows with no bean or a sheet id of 0
        // are ignored, as are taps made while offline.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!NetUtil.isNetworkConnected()) {
                ToastUtil.showShort(this, R.string.network_fail);
                return;
            }

            TCAgentUtil.onEvent(this,"手帐详情-为你精选");
            ScrapResponseBean scrapResponseBean = (ScrapResponseBean)adapter.getData().get(position);
            if (scrapResponseBean == null || scrapResponseBean.getSheet_id() == 0){
                return;
            }
            MobClickAgentUtil.onEvent(this, "166","手帐-广场-点击手帐进入手帐详情");
            Intent intent = new Intent(this, ScrapDetailActivity.class);
            intent.putExtra("object",scrapResponseBean);
            intent.putExtra("object2",1);
            startActivity(intent);
            finish();

        });

        mRecyclerView = findViewById(R.id.recyclerView);
        // The other-scraps grid uses two columns.
        mRecyclerView.setLayoutManager(new OffsetGridLayoutManager(this,2));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state clears the menu held by SlidingMenuAdapterHelper.
                SlidingMenuAdapterHelper.getInstance().setScrollingMenu(null);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Fades the bottom comment bar as the list scrolls past the header. Example at 3
                // px per dp: with a header of 3000, status bar 60 and screen 2000, totalHeight is
                // 3000 + 60 - 432 - 2000 = 628, and the fade span is 144. An offset of 700 gives
                // alpha 1 - 72/144 = 0.5, and an offset of 772 gives 0, which hides the bar.
                offset = recyclerView.computeVerticalScrollOffset();
                // At the very top the bar is forced back to fully visible, whatever alpha an
                // earlier scroll left on it.
                if (offset == 0){
                    rlComment.setVisibility(View.VISIBLE);
                    rlComment.setAlpha(1);
                }else{
                    int headHeight = mAdapter.getHeaderLayout().getHeight();
                    int bottomHeight = ScreenUtils.getScreenHeight();
                    int totalHeight = headHeight + ScreenUtils.getStatusHeight(ScrapDetailActivity.this) - ConvertUtils.dp2px(144) - bottomHeight;
                    float bottomMaxHeight = ConvertUtils.dp2px(48);
                    // The int difference is divided by a float, so the result is fractional and
                    // not truncated.
                    float alpha = 1f - (offset - totalHeight)/bottomMaxHeight;
                    rlComment.setAlpha(alpha);
                    if(alpha > 0f){
                        rlComment.setVisibility(View.VISIBLE);
                    }else{
                        rlComment.setVisibility(View.GONE);
                    }
                }
            }
        });

        // These rows sit inside rlMoreLay, the menu that ivMore toggles. getBookDetailSuccess
        // hides edit and delete for viewers who are not the owner.
        rlEdit = findViewById(R.id.rlEdit);
        rlDelete = findViewById(R.id.rlDelete);

        findViewById(R.id.rlCancel).setOnClickListener(this);
        findViewById(R.id.rlShare).setOnClickListener(this);

        rlEdit.setOnClickListener(this);
        rlDelete.setOnClickListener(this);
        findViewById(R.id.rlReport).setOnClickListener(this);

        findViewById(R.id.rlCollection).setOnClickListener(this);
        tvCollection = findViewById(R.id.tvCollection);
        ivCollection = findViewById(R.id.ivCollection);

        findViewById(R.id.rlGoPersonalPage).setOnClickListener(this);
    }


    /**
     * 广告
     */
    private void initAd() {
        // 如果是vip 就不显示广告
        if(UserInfo.getUserInfo().getVip() == 0){
            // Reached only from getCommentSuccess, when the comment count is above four and the
            // SCRAP_INFO advert entry is flagged to show.
            TopView.Companion.getINSTANCE().showAd();
        }
    }

    @Override
    public void initData() {
        // The loading dialog shown here is hidden by getBookDetailSuccess's early returns, by
        // getBookDetailFail, or by the sheet-list callbacks. Event 2009 runs this method again for
        // a full reload.
        showDialogLoading();
        if(scrapResponseBean != null){
            // When a sheet was passed in, its book id takes precedence over the "book_id" extra.
            bookId = scrapResponseBean.getBook_id();
        }
        mPresenter.getBookDetail(bookId);
    }

    @Override
    public void onClick(View v) {
        // Most cases return early while scrapBookBean is null, so taps made before the detail
        // loads do nothing.
        switch (v.getId()){
            case R.id.ivShare:
                if (scrapBookBean == null){
                    return;
                }
                TCAgentUtil.onEvent(ScrapDetailActivity.this,"手帐-点击分享","点击分享");
                int position = pos;
                if (pos == 0){
                    MobClickAgentUtil.onEvent(this,"129","点击分享");
                    position = 0;
                } else {
                    MobClickAgentUtil.onEvent(this,"170","点击分享");
                }

                // Example: book 12, author 34, sheetId 56 and pos 2 give
                // "book_id=12&user_id=34&sheet_id=56&sheet_sort=2" after the base URL. On the book
                // page both sheet_id and sheet_sort are 0.
                String shareUrl =  URLConstant.getShareScrapUrl() + "book_id=" +
                        scrapBookBean.getBook_id() +
                        "&user_id=" + scrapBookBean.getUser_id() + "&sheet_id=" +
                        sheetId + "&sheet_sort=" + position;
                String title, des;
                QYEnum.ShareType shareType;
                // On pos 0 the whole book is shared, with a title built from the author's
                // nickname. Otherwise the current sheet is shared under its own name.
                if (pos == 0){
                    title = getString(R.string.share_scrap_book_title,scrapBookBean.getUser().getNickname());
                    des = getString(R.string.share_scrap_book_desc);
                    shareType = QYEnum.ShareType.SCRAP_BOOK;
                } else{
                    title = scrapResponseBean.getName();
                    des = getString(R.string.share_scrap_desc,scrapBookBean.getUser().getNickname());
                    shareType = QYEnum.ShareType.SCRAP;
                }
                // The share dialog opens only when a sheet is known. Its image is the first
                // shotcut's URL, or an empty string when there are none.
                if (scrapResponseBean != null) {
                    List<ScrapResponseBean.ShotCut> shotcuts = scrapResponseBean.getShotcuts();
                    String image = "";
                    if (shotcuts != null && shotcuts.size() > 0){
                        image = shotcuts.get(0).getImg_url();
                    }
                    new CustomShareDialog(this, shareUrl, title
                            , des, shareType,
                            scrapBookBean.getUser().getAvtar(),image,scrapBookBean.getBook_id()).showAlert();
                }
                break;
            case R.id.tvComment:
                TCAgentUtil.onEvent(ScrapDetailActivity.this,"手帐详情-评论框");
                if (scrapBookBean == null){
                    return;
                }

                // commentDialog was given the book and author ids in getBookDetailSuccess.
                commentDialog.show();
                break;
            case R.id.btnGift:
                if (scrapBookBean == null){
                    return;
                }
                // The author's id is passed as both id arguments, with a P2P session type and the
                // scrap gift type.
                new ChooseGiftDialog(this, String.valueOf(userId), String.valueOf(userId), SessionTypeEnum.P2P, QYEnum.ChooseGiftType.SCRAP).show();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ivMore:
                if (scrapBookBean == null){
                    return;
                }

                // Each tap on more flips the menu between shown and hidden.
                if (rlMoreLay.getVisibility() == View.VISIBLE){
                    rlMoreLay.setVisibility(View.GONE);
                } else {
                    rlMoreLay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivDelete:
            case R.id.rlDelete:
                if (scrapBookBean == null){
                    return;
                }
                // Deletes by the current sheetId and passes the base class's mProgressLoading to
                // the presenter; the outcome arrives in deleteScrapSuccess or deleteScrapFail.
                mPresenter.deleteScrap(sheetId,mProgressLoading);
                break;
            case R.id.rlEdit:
                // The menu row closes the menu before falling through to the same edit path as the
                // top icon.
                if (rlMoreLay.getVisibility() == View.VISIBLE){
                    rlMoreLay.setVisibility(View.GONE);
                }
                // 继续执行编辑
            case R.id.ivEdit:
                if (!NetUtil.isNetworkConnected()) {
                    ToastUtil.showShort(this, R.string.network_fail);
                    return;
                }
                if (scrapBookBean == null){
                    return;
                }

                // 防止点击穿透, 连续点击
                if (PhoneUtils.isFastClick()) {
                    return;
                }

                // The manager is built from the current book, sheet and model id. Its callbacks
                // hide the loading dialog that MAsyncTask shows, and the failure path also shows a
                // toast.
                startScrapManager = new StartScrapManager(this, scrapBookBean, scrapResponseBean, scrapResponseBean.getModel_id(), new StartScrapManager.StartScrapCallback() {
                    @Override
                    public void onSuccess() {
                        hideDialogLoading();
                    }

                    @Override
                    public void onFailure() {
                        hideDialogLoading();
                        ToastUtil.showShort(ScrapDetailActivity.this,"该手帐已被损坏~");
                    }
                });

                // requestEach emits one result per requested permission. Only a granted result
                // starts the edit task. A denial that can still be explained only logs, and a
                // denial without a rationale opens PermissionUtil's dialog.
                rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    MAsyncTask mAsyncTask = new MAsyncTask();
                                    mAsyncTask.execute();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    Log.d(TAG, permission.name + " is denied. More info should be provided.");
                                } else {
                                    PermissionUtil.showRequestPermissionFailedDialogForRead(ScrapDetailActivity.this);
                                    Log.d(TAG, permission.name + " is denied.");
                                }
                            }
                        });
                break;
            case R.id.rlCollection:
                rlMoreLay.setVisibility(View.GONE);
                if (scrapBookBean == null){
                    return;
                }
                // Favourites the whole book on pos 0 and the current sheet otherwise. The result
                // comes back through the matching favourite callback, which updates the menu icon.
                if(pos == 0){
                    mPresenter.scrapBookFavorite(scrapBookBean);
                }else{
                    mPresenter.scrapFavorite(scrapResponseBean);
                }
                break;
            case R.id.rlCancel:
            case R.id.rlShare:
                if (rlMoreLay.getVisibility() == View.VISIBLE){
                    rlMoreLay.setVisibility(View.GONE);
                }
                break;
            case R.id.rlReport:
                rlMoreLay.setVisibility(View.GONE);
                if (scrapBookBean == null){
                    return;
                }
                // Reports the whole book by its id, with type value 1001, regardless of the page
                // shown.
                new QYReportDialog(this, 1001, scrapBookBean.getBook_id()).show();
                break;
            case R.id.rlGoPersonalPage:
                if (scrapBookBean == null){
                    return;
                }
                // The last argument is true only when the current user's club id is above 0.
                ActionUtil.INSTANCE.startRnPersonalPage(this, userId, UserInfo.getUserInfo().getClubId() > 0);
                break;
            default:
                break;
        }
    }

    /**
     * Only Back is handled here: it closes the screen. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Runs startScrap off the main thread. onPreExecute shows the loading dialog on the UI thread,
     * and the StartScrapCallback hides it again rather than onPostExecute.
     */
    private class MAsyncTask extends AsyncTask<String, Void, Boolean> {

        public MAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            showDialogLoading();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Reads startScrapManager and scrapResponseBean when the task runs, so a later tap
            // that rebuilds the manager changes what a pending task uses.
            startScrapManager.startScrap(scrapResponseBean.getZip_url());
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK first, with a listener whose methods are
        // empty. The request codes of this screen are handled after that.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
        // Results other than RESULT_OK stop here, after the SDK has seen them.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 1002 resolves the returned URI through MediaStore's DATA column and hands the
        // path to commentDialog. A null cursor, an empty cursor or a missing column leaves the
        // photo unchanged.
        if (requestCode == 1002) {
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            if (c == null) {
                return;
            }
            try {
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    if (columnIndex >= 0) {
                        String imagePath = c.getString(columnIndex);
                        commentDialog.setPhoto(imagePath);
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when reading the row throws.
                c.close();
            }
        } else if (requestCode == 1004){
            // Request 1004 reads nothing from data and lets commentDialog.takePhoto take over.
            commentDialog.takePhoto();
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST){
            // Only the first selected item is used, and it goes to scrapCommentDialog rather than
            // commentDialog.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size() == 0) {
                return;
            }

            LocalMedia localMedia = list.get(0);

            // 如果没有经过压缩路径为空
            if(TextUtils.isEmpty(localMedia.getCompressPath())){
                scrapCommentDialog.setPhoto(localMedia.getPath());
            }else{
                scrapCommentDialog.setPhoto(localMedia.getCompressPath());
            }
        }
    }

    /**
     * Null detail, book or author hides the loading dialog and stops, so none of the follow-up
     * requests are made.
     */
    @Override
    public void getBookDetailSuccess(ScrapBookDetail scrapBookDetail) {
        if (scrapBookDetail == null || scrapBookDetail.getScrap_book() == null){
            hideDialogLoading();
            return;
        }

        scrapBookBean = scrapBookDetail.getScrap_book();
        if (scrapBookBean == null || scrapBookBean.getUser() == null){
            hideDialogLoading();
            return;
        }

        // userId and the relation code come from the loaded book before the author card is set up,
        // and the follow callback reads both.
        userId = scrapBookBean.getUser_id();
        otherUserRelation =  scrapBookBean.getUser().getUserRelation();
        // Toggles follow state. Codes 1 and 3 unfollow, and on success 1 becomes 0 and 3 becomes
        // 2. Any other code follows, and on success 0 becomes 1 and anything else becomes 3, so 2
        // becomes 3. The lambda returns null to satisfy the Kotlin callback.
        OtherUserInfoView.Companion.getINSTANCE().initView(scrapBookBean.getUser(), () -> {
            showDialogLoading();
            if (otherUserRelation == 1 || otherUserRelation == 3){
                CommonRepository.getInstance().unFollowUser(String.valueOf(userId), new OnRepositoryCallback<BaseApiBean>() {
                    @Override
                    public void onSuccess(BaseApiBean data) {
                        hideDialogLoading();
                        if (otherUserRelation == 1){  //0 没关注 1关注了他 2 他关注你 3互粉
                            otherUserRelation = 0;
                        } else {
                            otherUserRelation = 2;
                        }
                        OtherUserInfoView.Companion.getINSTANCE().updateOtherUserInfoFollowView(otherUserRelation);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideDialogLoading();
                        ErrorCodeUtil.INSTANCE.disposeFollowError(ScrapDetailActivity.this,t);
                    }
                });

            }else {
                CommonRepository.getInstance().focusUser(String.valueOf(userId), new OnRepositoryCallback<FocusUserBean>() {
                    @Override
                    public void onSuccess(FocusUserBean data) {
                        hideDialogLoading();
                        if (otherUserRelation == 0){  //0 没关注 1关注了他 2 他关注你 3互粉
                            otherUserRelation = 1;
                        } else {
                            otherUserRelation = 3;
                        }
                        OtherUserInfoView.Companion.getINSTANCE().updateOtherUserInfoFollowView(otherUserRelation);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideDialogLoading();
                        ErrorCodeUtil.INSTANCE.disposeFollowError(ScrapDetailActivity.this,t);
                    }
                });
            }
            return null;
        });

        // The loaded book's id replaces any id taken from the intent before both comment dialogs
        // are initialised with it.
        bookId = scrapBookBean.getBook_id();

        scrapCommentDialog = new ScrapCommentDialog(this,bookId);
        commentDialog.initData(bookId,userId);
        int myLike = scrapBookBean.getMy_like();
        LikeBean like = scrapBookBean.getLike();
        int count = 0;
        if (like != null){
            count = like.getNum();
        }
        // Example: book 12 and author 34 give "/api/scrap/12/0/34/like". The sheet segment here is
        // fixed at 0, and setSheetId changes it later as pages change.
        praiseUrl = "/api/scrap/" + scrapBookBean.getBook_id() + "/" + 0 + "/" + scrapBookBean.getUser_id() + "/like";
        praiseView.init(scrapBookBean,praiseUrl);
        praiseView.setType(PraiseView.T_SCRAP_DETAIL);
        // An ifprivate value of 0 hides the praise view. Otherwise event 2011 is posted with the
        // like count, and rxCall in this same activity also receives it and copies the count onto
        // the book's like bean.
        if (scrapBookBean.getIfprivate() == 0){
            praiseView.setVisibility(View.GONE);
        }else {
            RxBus.getDefault().post(new RxBusEvent(2011, scrapBookBean,count));
            praiseView.setCount(count);
            praiseView.setState(myLike != 0);
        }
        GlideImageLoader.INSTANCE.loadCircleAvatar(ivPortrait,scrapBookBean.getUser().getAvtar());
        nickName = scrapBookBean.getUser().getNickname();
        tvName.setText(nickName);
        // Seeds the total from the book's comment data; the comment events later move it by one at
        // a time.
        if (scrapBookBean.getComment() != null){
            commentTotalNum = scrapBookBean.getComment().getTotalNum();
        }
        // The three requests are issued one after another without waiting. Each answers through
        // its own callback, so the header and grid fill in whatever order the results return.
        mPresenter.getScrapBookList(otherScrapPage,userId);

        mPresenter.getCommentList(bookId,userId);
        mPresenter.getScrapList(bookId);

        // Viewers who are not the owner lose the edit and delete menu rows and the line view
        // between them.
        if (userInfo.getUserId() != scrapBookBean.getUser_id()){
            rlEdit.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            findViewById(com.oblevel.sdk.news.R.id.line).setVisibility(View.GONE);
        }

    }

    @Override
    public void getBookDetailFail() {
        // If the detail cannot be loaded the screen closes.
        hideDialogLoading();
        finish();
    }

    @Override
    public void getCommentSuccess(CommentBeans commentBeans) {
        // A new list is made on each call, so the comments from the previous load are dropped.
        commentList = new ArrayList<>();
        if(commentBeans != null && commentBeans.getComments() != null){
            commentList.addAll(commentBeans.getComments());
            if(commentBeans.getCount() > 4){
                boolean isShowAd = false;
                // Every advert is scanned, and the last SCRAP_INFO entry decides. For example,
                // entries flagged 1 then 0 leave isShowAd false.
                for(FunctionUpdData.Advert advert : FunctionUpdManager.INSTANCE.getAdverts()){
                    if(advert.getRegion_code().equals("SCRAP_INFO")){
                        isShowAd = advert.is_show() == 1;
                    }
                }

                if(isShowAd){
                    initAd();
                }
            }

            // 更新总评论数 和 总条数
            TopView.Companion.getINSTANCE().updateCommentCount(commentTotalNum);
            // CommentView receives the count returned with this page of comments and, separately,
            // the running commentTotalNum.
            CommentView.Companion.getINSTANCE().updateComments(commentList,bookId,scrapBookBean.getUser(),commentBeans.getCount(),commentTotalNum);
            AllCommentView.Companion.getINSTANCE().initView(commentBeans.getCount(), commentTotalNum, () -> {
                scrapCommentDialog.showDialog(scrapBookBean.getUser(), commentTotalNum,() -> {
                    return null;
                });
                return null;
            });

            // Used once after a new comment. Example: with a screen height of 2000 and an offset
            // of 300 the list scrolls by 700.
            if (scrollToCommentList){
                scrollToCommentList = false;
                mRecyclerView.scrollBy(0,ScreenUtils.getScreenHeight()/2 - offset);
            }

        } else {

            // 更新总评论数 和 总条数
            TopView.Companion.getINSTANCE().updateCommentCount(0);
            CommentView.Companion.getINSTANCE().updateComments(new ArrayList(),bookId,scrapBookBean.getUser(),0,commentTotalNum);
            AllCommentView.Companion.getINSTANCE().initView(0, 0, () -> {
                scrapCommentDialog.showDialog(scrapBookBean.getUser(), commentTotalNum,() -> {
                    return null;
                });
                return null;
            });
        }

        mRecyclerView.smoothScrollBy(0, 0);
    }

    @Override
    public void getCommentFail() {
        // Failure shows the same empty comment state as a success with no comments.
        TopView.Companion.getINSTANCE().updateCommentCount(0);
        CommentView.Companion.getINSTANCE().updateComments(new ArrayList(),bookId,scrapBookBean.getUser(),0,commentTotalNum);
        AllCommentView.Companion.getINSTANCE().initView(0, 0, () -> {
            scrapCommentDialog.showDialog(scrapBookBean.getUser(), commentTotalNum,() -> {
                return null;
            });
            return null;
        });
        mRecyclerView.smoothScrollBy(0, 0);
    }

    @Override
    public void deleteScrapSuccess() {
        // Event 2008 carries the number of shotcuts of the deleted sheet. The scrap book list is
        // refreshed before this screen closes.
        RxBus.getDefault().post(new RxBusEvent(2008, scrapResponseBean.getShotcuts().size()));
        ScrapModule.refreshScrapBookList();
        finish();
    }

    @Override
    public void deleteScrapFail() {

    }

    @Override
    public void getScrapListSuccess(List<ScrapResponseBean> scrapSheets) {
        // The loading dialog from initData is hidden here.
        hideDialogLoading();
        this.scrapSheets = scrapSheets;
        // A sheet from the intent is kept; only when none was passed does the first loaded sheet
        // take its place.
        if (scrapResponseBean == null && scrapSheets != null && scrapSheets.size() > 0){
            scrapResponseBean = scrapSheets.get(0);
        }

        // commentTotalNum is set here and in getBookDetailSuccess from the book's comment data.
        // After that it moves only through the add and delete comment events.
        commentTotalNum = scrapBookBean.getComment().getTotalNum();
        // The lambda's parameters shadow the fields, so field writes go through
        // ScrapDetailActivity.this. On a sheet page the reported bean is replaced by the
        // scrapSheets entry with the same id, because that list is the one the favourite callbacks
        // mark.
        TopView.Companion.getINSTANCE().initView(scrapBookBean, scrapSheets, this,scrapResponseBean, (pos, scrapResponseBean) -> {
            ScrapDetailActivity.this.pos = pos;
            if (pos == 0){
                updateFavorite(scrapBookBean.getMy_favorite());
                praiseView.setSheetId(0);
                sheetId = 0;
            } else {
                ScrapDetailActivity.this.scrapResponseBean = scrapResponseBean;
                sheetId = ScrapDetailActivity.this.scrapResponseBean.getSheet_id();
                praiseView.setSheetId(ScrapDetailActivity.this.scrapResponseBean.getSheet_id());
                for (ScrapResponseBean s : scrapSheets){
                    if (s.getSheet_id() == sheetId){
                        ScrapDetailActivity.this.scrapResponseBean = s;
                    }
                }
                updateFavorite(ScrapDetailActivity.this.scrapResponseBean.getMy_favorite());
            }

            // With fromType 0 the top edit and delete icons appear only on sheet pages. With
            // fromType 1 the menu rows change only when the viewer owns the book.
            if(fromType == 0){
                if (pos == 0){
                    ivDelete.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                }
            }else if(fromType == 1){
                if (pos == 0){
                    if (userInfo.getUserId() == scrapBookBean.getUser_id()){
                        rlEdit.setVisibility(View.GONE);
                        rlDelete.setVisibility(View.GONE);
                        findViewById(com.oblevel.sdk.news.R.id.line).setVisibility(View.GONE);
                    }
                } else {
                    if (userInfo.getUserId() == scrapBookBean.getUser_id()){
                        rlEdit.setVisibility(View.VISIBLE);
                        rlDelete.setVisibility(View.VISIBLE);
                        findViewById(com.oblevel.sdk.news.R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // AllCommentView gets the book's own comment count and the refreshed total; tapping it
        // opens the full comment dialog.
        AllCommentView.Companion.getINSTANCE().initView(scrapBookBean.getComment().getNum(), commentTotalNum, () -> {
            scrapCommentDialog.showDialog(scrapBookBean.getUser(), commentTotalNum,() -> {
                return null;
            });
            return null;
        });
    }


    // 更新收藏状态
    private void updateFavorite(int myFavorite){
        // A value of 0 shows the uncollected icon and text; any other value shows the collected
        // state.
        if(myFavorite == 0){
            ivCollection.setImageResource(R.mipmap.pop_uncollection_icon);
            tvCollection.setText(getString(R.string.collection));
        }else{
            ivCollection.setImageResource(R.mipmap.pop_collection_icon);
            tvCollection.setText(getString(R.string.cancel_collection));
        }
    }

    @Override
    public void getScrapListFail() {
        hideDialogLoading();
    }

    @Override
    public void favoriteBookSuccess() {
        // Keeping the book bean in step means the next switch back to pos 0 shows the right
        // favourite state.
        scrapBookBean.setMy_favorite(1);
        updateFavorite(1);
    }

    @Override
    public void cancelFavoriteBookSuccess() {
        scrapBookBean.setMy_favorite(0);
        updateFavorite(0);
    }

    @Override
    public void favoriteScrapSuccess(ScrapResponseBean scrapResponseBean) {
        // Only the first sheet with a matching id is marked and passed to ScrapModule. The menu
        // icon is updated even when no sheet matches.
        for(ScrapResponseBean srb : scrapSheets){
            if(srb.getSheet_id() == scrapResponseBean.getSheet_id()){
                srb.setMy_favorite(1);
                ScrapModule.scrapFavorite(srb);
                break;
            }
        }
        updateFavorite(1);
    }

    @Override
    public void cancelFavoriteScrapSuccess(ScrapResponseBean scrapResponseBean) {
        // Mirrors favoriteScrapSuccess: the first matching sheet is cleared and ScrapModule is
        // told, and the icon is reset either way.
        for(ScrapResponseBean srb : scrapSheets){
            if(srb.getSheet_id() == scrapResponseBean.getSheet_id()){
                srb.setMy_favorite(0);
                ScrapModule.scrapCancelFavorite(srb);
                break;
            }
        }
        updateFavorite(0);
    }

    @Override
    public void getScrapBookListSuccess(ScrapResponseBeans scrapResponseBeans) {
        // Page 0 replaces the grid and later pages append to it. A page with fewer than 10 items
        // ends load-more. For example 7 items stops paging, while 10 items completes this page and
        // lets the next scroll ask for page + 1.
        if (otherScrapPage == 0){
            mAdapter.setList(scrapResponseBeans.getScrap_sheets());
        } else {
            mAdapter.addData(scrapResponseBeans.getScrap_sheets());
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (scrapResponseBeans.getScrap_sheets().size() < 10){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getScrapBookListFail() {
        // Load-more is re-enabled after a failure so the user can retry the same page;
        // otherScrapPage is stepped back so the retry asks for that page again.
        otherScrapPage--;
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // TopView is a shared instance, so it is told explicitly when this screen goes away.
        TopView.Companion.getINSTANCE().onDestroy();
    }

    @Override
    public void rxCall(RxBusEvent rxBusEvent) {
        // Events 2004, 2005 and 2011 act only on the loaded book and only when the first object is
        // a ScrapBookBean with an Integer count as the second object.
        switch (rxBusEvent.getWhat()) {
            case 2004:
                // 点赞
                if (scrapBookBean == null){
                    return;
                }

                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean){
                    int  count = (Integer)rxBusEvent.getObjects()[1];
                    // Event 2004 marks the book as liked and stores the count sent with the event.
                    scrapBookBean.setMy_like(1);
                    scrapBookBean.getLike().setNum(count);
                }
                break;
            case 2005:
                // 取消点赞
                if (scrapBookBean == null){
                    return;
                }

                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean){
                    int  count = (Integer)rxBusEvent.getObjects()[1];
                    // Event 2005 clears the liked flag and stores the new count.
                    scrapBookBean.setMy_like(0);
                    scrapBookBean.getLike().setNum(count);
                }
                break;
            case 2006:
                // Event 2006 raises the total, flags the scroll to the comments and reloads them.
                commentTotalNum++;
                scrollToCommentList = true;
                mPresenter.getCommentList(bookId,userId);
                break;
            case 2009:
                // Event 2009 is a full reload: TopView is flagged, the grid paging restarts at 0
                // and initData refetches the detail, which reissues every other request.
                TopView.Companion.getINSTANCE().setFlag();
                otherScrapPage = 0;
                initData();
                break;
            case 2010:
                // Event 2010 lowers the total by one and reloads the comments.
                commentTotalNum--;
                mPresenter.getCommentList(bookId,userId);
                break;
            case 2011:
                // 同步点赞数
                if (scrapBookBean == null){
                    return;
                }

                // Event 2011 updates only the like count, never the liked flag. This activity
                // posts it itself in getBookDetailSuccess.
                if (rxBusEvent.getObjects()[0] instanceof ScrapBookBean){
                    int  count = (Integer)rxBusEvent.getObjects()[1];
                    if (scrapBookBean == null || scrapBookBean.getLike() == null){
                        return;
                    }
                    scrapBookBean.getLike().setNum(count);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onLongClick(View view, int position) {

    }


}
