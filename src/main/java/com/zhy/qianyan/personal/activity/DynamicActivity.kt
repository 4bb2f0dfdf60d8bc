/*
 * Shows a paged list of dynamic items and reacts to the action button on each row. Pulling down
 * resets `page` to 0, and pulling up raises it by one; either way `DynamicModel.getDynamicData` is
 * called. The observer of `dynamicListLiveData` replaces the list for page 0 and appends for later
 * pages. A failure reported through `mException` rolls `page` back. Button taps call repositories
 * or open other screens, then change the tapped item's `button_content` and `button_type` in place
 * and redraw only that row. A LiveDataBus event that carries an adapter position marks that row as
 * passed on.
 */
package com.zhy.qianyan.personal.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.activity.GuardTransmitActivity
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.FocusUserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.net.ErrorCodeUtil
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.pay.vip.RechargeVipDialog
import com.zhy.qianyan.pay.vip.RechargeVipRecommendType
import com.zhy.qianyan.personal.adapter.DynamicItemAdapter
import com.zhy.qianyan.personal.data.DynamicInfo
import com.zhy.qianyan.personal.net.PersonalRepository
import com.zhy.qianyan.personal.viewmodel.DynamicModel
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.ViewBgTools
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.RemindViewLoading
import com.zhy.qianyan.view.dialog.OverlayDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.qianyan.view.CustomEmptyView

/**
 * The view properties below are getters, so every read calls `findViewById` again. They are only
 * valid once the layout from `getLayoutId` holds views with these ids.
 */
class DynamicActivity : BaseVMActivity<DynamicModel>() {
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val mEmptyView: CustomEmptyView get() = findViewById(R.id.mEmptyView)


    /**
     * Created in `initOperate`. `initView` and `setListener` both use it, so `initOperate` has to
     * run before them or the `lateinit` access throws.
     */
    private lateinit var dynamicAdapter: DynamicItemAdapter
    /**
     * Zero-based page index. Page 0 means replace the list, and any higher value means append. The
     * `mException` observer relies on this index too.
     */
    private var page = 0
    /**
     * Created in `initView`. It is used later by the follow and fan-club success paths to show a
     * reward or success notice.
     */
    private lateinit var remindViewLoading: RemindViewLoading
    /**
     * Gate for the load-more listener. It is set by the `dynamicListLiveData` observer from the
     * size of the last page received.
     */
    private var isLoadMore = true

    override fun providerVMClass(): Class<DynamicModel> = DynamicModel::class.java

    override fun getLayoutId(): Int = R.layout.dynamic_list_layout

    /**
     * Only builds the adapter. Attaching it to the RecyclerView happens in `initView`.
     */
    override fun initOperate() {
        dynamicAdapter = DynamicItemAdapter(this)
    }

    override fun initView() {
        // Tells RecyclerView that its own size does not change with the adapter's contents, so
        // item changes do not trigger a relayout of the list view itself.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(ViewBgTools.separatorDrawable(mRecyclerView.context) as RecyclerView.ItemDecoration)
        mRecyclerView.adapter = dynamicAdapter
        titleBar.setTitle("动态")
        remindViewLoading = RemindViewLoading(this)
    }

    override fun initData() {
        // `autoRefresh` fires the refresh listener set in `setListener`, so the first load takes
        // the same path as a manual pull-down, with `page = 0`.
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onMenuClicked(view: View) {}
            override fun onBackClicked(view: View) {
                finish()
            }

            override fun onSettingClicked(view: View?) {
            }
        })

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener {
            // `page` must be reset before the request, so that the data observer treats the result
            // as the first page and replaces the list instead of appending.
            page = 0
            mViewModel.getDynamicData(page)
        }
        // 上拉加载更多
        mRefreshLayout.setOnLoadMoreListener {
            // When the last page was short, no request is sent. The footer was already put into
            // its no-more-data state by the data observer.
            if (isLoadMore) {
                // Pre-increment, so the request asks for the new page: from page 0 this requests
                // 1. If it fails, the `mException` observer decrements `page` back to 0.
                mViewModel.getDynamicData(++page)
            }
        }
        // The callback gets the tapped item and its adapter position, and the position is used to
        // redraw just that row. A `button_type` value not listed below does nothing.
        dynamicAdapter.buttonTypeEvent { it, pos ->
            LogUtil.d("TYUU", "buttonTypeEvent: ${it.name}___${it.button.button_type}")
            when (it.button.button_type) {
                // Follow. The item only changes when `return_code` is 1; any other code just hides
                // the loading dialog. On success the row becomes type 3 with the text "互相关注",
                // which the unfollow branch then handles.
                1 -> {//请求加关注
                    showDialogLoading()
                    CommonRepository.getInstance().focusUser(
                        it.user!!.user_id.toString(),
                        object : OnRepositoryCallback<FocusUserBean> {
                            override fun onSuccess(response: FocusUserBean) {
                                hideDialogLoading()
                                if (response.return_code == 1) {
                                    // The reward notice shows only for `val_add` above 1. For
                                    // example, a `val_add` of 1 updates the button silently, while
                                    // 2 shows the notice with `reminder_type` and `reminder_msg`.
                                    if (response.val_add > 1) {
                                        remindViewLoading.showLoading(
                                            response.reminder_type,
                                            response.val_add,
                                            response.reminder_msg
                                        )
                                    }
                                    it.button.button_content = "互相关注"
                                    it.button.button_type = 3
                                    dynamicAdapter.notifySingleItemChanged(pos, it)
                                }
                            }

                            override fun onFailure(throwable: Throwable) {
                                hideDialogLoading()
                                ErrorCodeUtil.disposeFollowError(this@DynamicActivity, throwable)
                            }

                        })
                }
                // Unfollow is asked for both type 2 and type 3. The request is sent only when the
                // confirmation dialog's right button is pressed, and the left button does nothing.
                // On success the row goes back to type 1 with "加关注", so the next tap follows
                // again.
                2, 3 -> {//请求取消关注
                    OverlayDialog(this).showDialog(this, 1, object :
                        OverlayDialog.DialogListener {
                        override fun onLeftButtonListener() {
                        }

                        override fun onRightButtonListener() {
                            showDialogLoading()
                            CommonRepository.getInstance().unFollowUser(
                                it.user!!.user_id.toString(),
                                object : OnRepositoryCallback<BaseApiBean> {
                                    override fun onSuccess(response: BaseApiBean) {
                                        hideDialogLoading()
                                        it.button.button_content = "加关注"
                                        it.button.button_type = 1
                                        dynamicAdapter.notifySingleItemChanged(pos, it)
                                    }

                                    override fun onFailure(throwable: Throwable?) {
                                        hideDialogLoading()
                                        if (throwable != null) {
                                            ErrorCodeUtil.disposeFollowError(
                                                this@DynamicActivity,
                                                throwable
                                            )
                                        }
                                    }

                                })
                        }
                    })
                }
                // Opens the transmit detail screen with `main_id` as "object" and the row position
                // as "object2". The `defender_send_success` observer in `initLiveDataBus` expects
                // an adapter position as its value.
                7 -> {//点击跳转到守护传递详情页
                    val intent = Intent(this, GuardTransmitActivity::class.java)
                    intent.putExtra("object", it.main_id)
                    intent.putExtra("object2", pos)
                    startActivity(intent)
                }
                // Accept privilege. `owner_id` and `main_id` go to the repository. On success the
                // row becomes type 11 with "已接受" and a type-2 overlay dialog is shown. Its right
                // button only logs an analytics event.
                10 -> {//接受守护特权
                    showDialogLoading()
                    PersonalRepository.getInstance().acceptDefenderPrivilege(
                        it.owner_id,
                        it.main_id,
                        object : OnRepositoryCallback<BaseApiBean> {
                            override fun onSuccess(response: BaseApiBean) {
                                hideDialogLoading()
                                it.button.button_content = "已接受"
                                it.button.button_type = 11
                                dynamicAdapter?.notifySingleItemChanged(pos, it)

                                OverlayDialog(this@DynamicActivity).showDialog(
                                    this@DynamicActivity,
                                    2,
                                    object : OverlayDialog.DialogListener {
                                        override fun onLeftButtonListener() {
                                        }

                                        override fun onRightButtonListener() {
                                            MobClickAgentUtil.onEvent(
                                                this@DynamicActivity,
                                                "368",
                                                "点击”知道啦“"
                                            )
                                        }

                                    })
                            }

                            override fun onFailure(throwable: Throwable?) {
                                hideDialogLoading()
                                if (throwable != null) {
                                    // Status code 146031 leads to a dialog whose positive button
                                    // opens the recharge dialog with the SVIP recommendation. Any
                                    // other code shows the server's `statusMessage` as a toast.
                                    val exception = throwable as ResponseException
                                    if (exception.statusCode == 146031) {
                                        CustomDialog.showDialog(
                                            this@DynamicActivity,
                                            StringUtils.getErrorSpannable(exception.statusMessage),
                                            R.string.open_vip,
                                            object : CustomDialog.DialogListener {
                                                override fun onPositiveListener() {
                                                    RechargeVipDialog(
                                                        this@DynamicActivity,
                                                        RechargeVipRecommendType.SVIP
                                                    ).show()
                                                }

                                                override fun onNegativeListener() {}

                                            },
                                            false, true
                                        )
                                    } else {
                                        ToastUtil.showShort(
                                            this@DynamicActivity,
                                            exception.statusMessage
                                        )
                                    }

                                }
                            }

                        })
                }
                // Opens an in-app web page built from `backInsideUrl(1)`, using request code 102.
                18 -> {
                    ActionUtil.toRNWebView(
                        this,
                        102,
                        URLConstant.backInsideUrl(1),
                        "奖励详情"
                    )
                }
                // This type only shows a toast; no request is sent and the row is not changed.
                17 -> {
                    ToastUtil.showShort(this, "快去写浅记吧")
                }
                // Fan club invitation. Unlike the other request branches, no loading dialog is
                // shown, so neither callback hides one. Analytics are logged both on the tap and
                // on success.
                19 -> {//粉丝团邀请
                    MobClickAgentUtil.onEvent(this, "565", "粉丝团邀请-消息")
                    PersonalRepository.getInstance().becomeFans(
                        it.button.star_id,
                        it.user!!.user_id,
                        object : OnRepositoryCallback<BaseApiBean> {
                            override fun onFailure(throwable: Throwable?) {
                                if (throwable != null) {
                                    ErrorCodeUtil.disposeFollowError(
                                        this@DynamicActivity,
                                        throwable
                                    )
                                }
                            }

                            override fun onSuccess(response: BaseApiBean) {
                                MobClickAgentUtil.onEvent(
                                    this@DynamicActivity,
                                    "565",
                                    "粉丝团邀请-成功接受"
                                )
                                // After joining, the row becomes type 20, so the next tap opens
                                // the star home page with the same `star_id`.
                                it.button.button_content = "查看"
                                it.button.button_type = 20
                                dynamicAdapter.notifySingleItemChanged(pos, it)

                                remindViewLoading.showLoading(3, 0, "守护成功")
                            }
                        })

                }
                // Navigation only, using the `star_id` carried on the button.
                20 -> {//粉丝团首页
                    ActionUtil.startRnStarHomePage(this, it.button.star_id)
                }
                // The URL is `backInsideUrl(2)` with the current user's id appended as a `user_id`
                // query parameter. It uses the same request code, 102, as type 18.
                201 -> {//大转盘抽奖消息
                    MobClickAgentUtil.onEvent(this@DynamicActivity, "565", "大转盘抽奖消息-去抽奖")
                    ActionUtil.toRNWebView(
                        this,
                        102,
                        URLConstant.backInsideUrl(2) + "?user_id=" + UserInfo.getUserInfo().userId,
                        "幸运大富翁"
                    )
                }
                // Unlike 201, the page address comes from the item's own `h5_url`, and the request
                // code is 103.
                301 -> {
                    ActionUtil.toRNWebView(
                        this,
                        103,
                        it.button.h5_url,
                        "幸运大富翁"
                    )
                }
                22 -> {//抽奖消息
                    // A `star_id` of 0 or less makes the tap a no-op, with no event logged and no
                    // navigation.
                    if (it.button.star_id > 0) {
                        MobClickAgentUtil.onEvent(this@DynamicActivity, "565", "抽奖消息-去查看")
                        ActionUtil.startRnStarHomePage(this, it.button.star_id)
                    }
                }
                // Opens the goods detail page with `good_id` and `obj_param` from the button. The
                // middle arguments are passed as 0 and an empty string.
                401 -> {//点击大转盘中奖消息
                    MobClickAgentUtil.onEvent(this@DynamicActivity, "565", "大转盘中奖消息-去领取")
                    ActionUtil.startShopDetailPage(
                        this@DynamicActivity,
                        it.button.good_id,
                        0, "",
                        it.button.obj_param
                    )
                }
                // Join a club from an invitation, using `club_id` and `main_id`. On success the
                // row becomes type 5 with "已加入".
                4 -> {//点击社团邀请，加入社团
                    showDialogLoading()
                    PersonalRepository.getInstance().handleClubInvited(
                        it.button.club_id,
                        it.main_id,
                        object : OnRepositoryCallback<BaseApiBean> {
                            override fun onFailure(throwable: Throwable?) {
                                hideDialogLoading()
                                if (throwable != null) {
                                    val exception = throwable as ResponseException
                                    // Status codes 35 through 39 are all treated as the join limit
                                    // for the current level. They show a type-3 overlay whose left
                                    // button opens the privilege page and whose right button opens
                                    // the recharge dialog. Every other code logs a separate event
                                    // and toasts the server message.
                                    when (exception.statusCode) {
                                        35, 36, 37, 38, 39 -> {
                                            MobClickAgentUtil.onEvent(
                                                this@DynamicActivity,
                                                "753",
                                                "当前等级加入社团数量达到上限"
                                            )
                                            OverlayDialog(this@DynamicActivity).showDialog(
                                                this@DynamicActivity,
                                                3,
                                                object : OverlayDialog.DialogListener {
                                                    override fun onLeftButtonListener() {
                                                        ActionUtil.startRnPrivilegePage(this@DynamicActivity)
                                                    }

                                                    override fun onRightButtonListener() {
                                                        RechargeVipDialog(this@DynamicActivity).show()
                                                    }
                                                })
                                        }
                                        else -> {
                                            MobClickAgentUtil.onEvent(
                                                this@DynamicActivity,
                                                "753",
                                                "社长以上svip限制提示"
                                            )
                                            ToastUtil.showShort(
                                                this@DynamicActivity,
                                                exception.statusMessage
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onSuccess(response: BaseApiBean) {
                                hideDialogLoading()
                                it.button.button_content = "已加入"
                                it.button.button_type = 5
                                dynamicAdapter?.notifySingleItemChanged(pos, it)
                            }

                        })

                }
            }
        }
    }

    /**
     * The bus delivers an Int that is used directly as an adapter index. The matching row is set
     * to type 8 with "已传递" and only that row is redrawn. Observation is bound to this activity's
     * lifecycle.
     */
    override fun initLiveDataBus() {
        LiveDataBus.get().with("defender_send_success", Int::class.java)
            .observe(this, {
                // The index is used as-is, so it must still match the adapter's current list; a
                // refresh in between can change which item sits at that position.
                val item = dynamicAdapter.getDatas()[it]
                item?.button!!.button_content = "已传递"
                item.button!!.button_type = 8
                dynamicAdapter.notifySingleItemChanged(it, item)
            })
    }

    override fun startObserve() {
        super.startObserve()
        // A failed request with `page` above 0 was a load-more, so `page` is stepped back and the
        // next pull-up asks for the same page again. For example, a failure while loading page 3
        // leaves `page` at 2, and the retry requests 3. A failure at page 0 only ends the refresh
        // animation.
        mViewModel.mException.observe(this, {
            if (page > 0) {
                page--
                mRefreshLayout.finishLoadMore()
            } else {
                mRefreshLayout.finishRefresh()
            }
        })
        mViewModel.dynamicListLiveData.observe(this, {
            // `page` still holds the value of the request that produced this list, so 0 means a
            // refresh. In that case the empty view is given the list, the adapter data is
            // replaced, and the header is finished. Otherwise the items are appended and the
            // footer is finished.
            if (page == 0) {
                mEmptyView.setEmptyView(it)
                dynamicAdapter.updateData(it)
                mRefreshLayout.finishRefresh()
            } else {
                dynamicAdapter.addAll(it)
                mRefreshLayout.finishLoadMore()
            }
            // A page with fewer than 10 items is taken as the last one. For example, receiving 7
            // items stops further load-more requests and puts the footer into its no-more-data
            // state.
            if (it.size < 10) {//最后一页
                isLoadMore = false
                mRefreshLayout.setNoMoreData(true)
                mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            } else {
                // A page of 10 or more items allows the next pull-up to request the following
                // page.
                isLoadMore = true
            }
        })
    }

}
