/*
 * Lets the user browse a paged horizontal list of chat backgrounds, preview one, and apply it to a
 * chat room, a team or a one-to-one session. initOperate reads the extras written by start and
 * builds the presenter, and initData asks it for page 0. The presenter answers through the IView
 * callbacks, which fill the adapter and mark the background already in use. selectPosition is
 * shared by the click listener, the preview, the purchase step and the apply step, and it indexes
 * the adapter data. The bottom button runs checkBackground, which either applies the background
 * directly or buys it first. useBackground then saves the choice locally or sends it through the
 * presenter, and setChatBackgroundSuccess posts an RxBus event and closes the screen.
 */
package com.zhy.qianyan.chatroom.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.bean.GoodData
import com.zhy.qianyan.bean.UserCustomData
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.adapter.ChooseBackgroundAdapter
import com.zhy.qianyan.chatroom.mvp.SetBackgroundPresenter
import com.zhy.qianyan.chatroom.mvp.contract.SetBackgroundContract
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.ColorUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.ListHorizontalLoadMoreView
import com.zhy.qianyan.view.RoundCornerImageView

/**
 * Implements the SetBackgroundContract view, so the presenter's list, purchase and apply results
 * come back through the override methods below.
 */
class SetBackgroundActivity : BaseActivityKt(), SetBackgroundContract.IView {
    private val mAdapter by lazy {
        ChooseBackgroundAdapter()
    }
    private lateinit var targetId: String
    private lateinit var sessionType: SessionTypeEnum
    /**
     * Id of the background in use when the screen opened, read from the intent. It defaults to 0
     * when the extra is absent.
     */
    private var chatBackgroundId = 0
    /**
     * Zero-based page index sent to the presenter. It is incremented before a load-more request
     * and decremented again when that page comes back empty or fails.
     */
    private var p = 0
    /**
     * Index into mAdapter.data of the highlighted item, which the preview, checkBackground and
     * useBackground all read.
     */
    private var selectPosition: Int = 0

    private lateinit var mPresenter: SetBackgroundPresenter

    override fun initOperate() {
        targetId = intent.getStringExtra(NAME_TARGET_ID)
        // The cast expects the extra that start always puts, so the screen should be opened
        // through start.
        sessionType = intent.getSerializableExtra(NAME_SESSION_TYPE) as SessionTypeEnum
        chatBackgroundId = intent.getIntExtra(NAME_BACKGROUND_ID, 0)
        mPresenter = SetBackgroundPresenter(this, this)
    }

    override fun initView() {
        val titleBar = findViewById<CustomTitleBar>(R.id.titleBar)
        titleBar.setTitle("设置聊天背景")
        titleBar.setTitleBarBackgroundColor(ColorUtil.parseColor("#FFFFFF"))
        titleBar.setOnTitleBarClickListener(object :CustomTitleBar.OnCustomTitleBarClickListener{
            override fun onBackClicked(v: View) {
                finish()
            }

            override fun onMenuClicked(v: View) {
            }

            override fun onSettingClicked(v: View?) {
            }
        })

        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = mAdapter
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // Moves the highlight by clearing the old item's select flag, setting the new one, and
        // refreshing only those two rows before updating the preview.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (selectPosition == position) {
                // Tapping the item that is already selected does nothing, so it neither reloads
                // the preview nor logs another event.
                return@setOnItemClickListener
            }
            val item1 = adapter.data[position] as GoodData.Good
            val item2 = adapter.data[selectPosition] as GoodData.Good
            item2.select = false
            mAdapter.notifyItemChanged(selectPosition)
            item1.select = true
            mAdapter.notifyItemChanged(position)
            selectPosition = position
            setBackGround()
            MobClickAgentUtil.onEvent(this, "566", "选择背景")
        }
        val loadMoreModule = mAdapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        loadMoreModule.isAutoLoadMore = true
        // Allows load-more to fire even when the first page does not fill the row, so a short
        // first page can still request the next one.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        loadMoreModule.loadMoreView = ListHorizontalLoadMoreView()

        val btnBottom = findViewById<Button>(R.id.btnBottom)
        btnBottom.setOnClickListener {
            checkBackground()
        }
        val screenHeight = ScreenUtils.getScreenHeight(this)
        val statusHeight = ScreenUtils.getStatusHeight(this)

        // The preview takes the screen height minus the status bar and 290dp. For example, with a
        // screen height of 2340, a status bar of 80 and a 290dp value of 870 at density 3, the
        // result is 1390. The second size passed is then 1390 / 1.78, which gives 780.
        val ivHeight = screenHeight - statusHeight - DensityUtils.dp2px(this, 290F)
        val ivBackground = findViewById<RoundCornerImageView>(R.id.ivBackground)
        QYBitmapUtil.setViewLay(ivBackground, ivHeight, (ivHeight / 1.78f).toInt())
    }

    override fun initData() {
        // Every full load restarts from page 0.
        p = 0
        mPresenter.getBackgroundList(p, MAX_LIMIT)
    }

    private fun loadMore() {
        // The page is advanced before the request, and the failure and empty-result callbacks roll
        // it back.
        p++
        mPresenter.getBackgroundList(p, MAX_LIMIT)
    }

    override fun getBackgroundListSuccess(goods: List<GoodData.Good>) {
        if (goods.isEmpty()) return
        // The first item is the default selection, and a matching id overrides it. For example, if
        // chatBackgroundId is 7 and it sits at index 3, selectPosition becomes 3, index 0 is
        // deselected, and index 3 is marked both select and now. An empty list returns early and
        // leaves the adapter and load-more state unchanged.
        goods.first().select = true
        for (i in goods.indices) {
            if (goods[i].id == chatBackgroundId) {
                selectPosition = i
                goods.first().select = false
                goods[selectPosition].select = true
                goods[selectPosition].now = true
            }
        }
        // setList replaces any earlier items, which keeps selectPosition valid for the new list.
        mAdapter.setList(goods)
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.scrollToPosition(selectPosition)

        setBackGround()

        mAdapter.loadMoreModule.isEnableLoadMore = true
        // A page shorter than MAX_LIMIT is treated as the last one. For example, 7 items end
        // paging, while 10 items allow another request.
        if (goods.size < MAX_LIMIT) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun getMoreBackgroundListSuccess(goods: List<GoodData.Good>) {
        // An empty extra page undoes the increment made in loadMore and switches paging off.
        if (goods.isEmpty() && p > 0) {
            p--
            mAdapter.loadMoreModule.isEnableLoadMore = false
            return
        }

        // New items are appended after the existing ones, so selectPosition still points at the
        // same background.
        mAdapter.addData(goods)
        mAdapter.loadMoreModule.isEnableLoadMore = true

        if (goods.size < MAX_LIMIT) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Rolls back the page advance, keeps paging enabled and shows the retry state, so the same
     * page is requested again.
     */
    override fun getBackgroundListFail(throwable: Throwable) {
        if (p > 0) {
            p--
        }
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.loadMoreFail()
    }

    /**
     * The VIP level is fetched again on every resume, so checkBackground sees the current level,
     * for example after returning from the VIP purchase page.
     */
    override fun onResume() {
        super.onResume()
        CommonRepository.getInstance().getMineVip(object : OnRepositoryCallback<UserCustomData> {
            override fun onSuccess(response: UserCustomData) {
                try {
                    val userInfo = UserInfo.getUserInfo()
                    userInfo.vip = response.data.userVip
                    if (response.data.userVip > 0) {
                        // Only a positive VIP level is written to the local NIM user database,
                        // while the in-memory userInfo takes any value.
                        NIMUserInfoDBManager.updateUserVip(userInfo.userId.toString(), response.data.userVip)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(throwable: Throwable) {
            }
        })
    }

    /**
     * Loads the selected item's image into the large preview view.
     */
    private fun setBackGround() {
        GlideImageLoader.loadImage(
            findViewById<RoundCornerImageView>(R.id.ivBackground),
            (mAdapter.data[selectPosition] as GoodData.Good).img,
            true
        )
    }

    /**
     * Decides in order: mode 3 items need a VIP level above 0, owned items (my == 1) apply at
     * once, items with a val of 0 apply for free, and any other item is bought for its val. Each
     * path that proceeds shows the loading dialog, which the presenter callbacks hide.
     */
    private fun checkBackground() {
        val good = mAdapter.data[selectPosition] as GoodData.Good
        if (good.mode == 3) {
            val userInfo = UserInfo.getUserInfo()
            if (userInfo.vip == 0) {
                MobClickAgentUtil.onEvent(this, "566", "vip专属弹窗提示")
                CustomDialog.showDialog(this,
                    StringUtils.getDialogSpannableYellow(
                        "成为VIP可使用哦~",
                        2,
                        5
                    ), R.string.buy, object : CustomDialog.DialogListener {
                        override fun onPositiveListener() {
                            MobClickAgentUtil.onEvent(this@SetBackgroundActivity, "566", "vip充值弹窗")
                            ActionUtil.startBuyVipPage(this@SetBackgroundActivity, 2)
                        }

                        override fun onNegativeListener() {
                        }
                    }, true, true
                )
            } else {
                showDialogLoading()
                useBackground()
            }
            return
        }
        if (good.my == 1) {
            showDialogLoading()
            useBackground()
            return
        }
        if (good.`val` == 0) {
            showDialogLoading()
            useBackground()
        } else {
            showDialogLoading()
            MobClickAgentUtil.onEvent(this, "566", "点击兑换")
            mPresenter.buyBackground(good.id, 0, good.`val`)
        }
    }

    /**
     * For a chat room, the choice is stored in SPUtils under keys ending with the user id, and no
     * request is made. For other sessions, the id is sent with a target type: "club_42" becomes
     * type 3 and 42, "group_15" becomes type 2 and 15, and a one-to-one id "1001" becomes type 1
     * and 1001. Integer.parseInt throws NumberFormatException if the remaining text is not
     * numeric.
     */
    private fun useBackground() {
        val chatBgId = (mAdapter.data[selectPosition] as GoodData.Good).id
        if (sessionType == SessionTypeEnum.ChatRoom) {
            SPUtils.put(
                this,
                "chat_room_background_id_" + UserInfo.getUserInfo().userId,
                chatBgId
            )
            SPUtils.put(
                this,
                "chat_room_background_path_" + UserInfo.getUserInfo().userId,
                (mAdapter.data[selectPosition] as GoodData.Good).img
            )
            // Nothing asynchronous runs for a chat room, so the success path is called directly.
            setChatBackgroundSuccess()
        } else {
            val targetType: Int
            val toId: Int
            if (SessionTypeEnum.Team == sessionType) {
                if (ChatUtil.isClub(targetId)) {
                    targetType = 3
                    toId = Integer.parseInt(targetId.replace("club_", ""))
                } else {
                    targetType = 2
                    toId = Integer.parseInt(targetId.replace("group_", ""))
                }
            } else {
                targetType = 1
                toId = Integer.parseInt(targetId)
            }
            mPresenter.useBackground(chatBgId, targetType, toId)
        }
    }

    override fun buyChatBackgroundFail(throwable: Throwable) {
        hideDialogLoading()
        // Only statusCode 14 leads to the coin recharge prompt, and any other failure just
        // dismisses the loading dialog.
        if (throwable is ResponseException) {
            val responseException = throwable
            if (responseException.statusCode == 14) {
                MobClickAgentUtil.onEvent(this, "566", "点击去充值")
                ToastUtil.showShort(this, "浅币不足，请充值~")
                RechargeCoinDialog(this).show()
            }
        }
    }

    /**
     * After a purchase the item is applied straight away, and the loading dialog stays up until
     * the apply callback hides it.
     */
    override fun buyChatBackgroundSuccess() {
        MobClickAgentUtil.onEvent(this, "566", "兑换成功")
        useBackground()
    }

    override fun setChatBackgroundSuccess() {
        hideDialogLoading()
        ToastUtil.showShort(this, "设置聊天背景成功")
        // The event carries the chosen background's id and image path to subscribers before the
        // screen closes.
        RxBus.getDefault().post(
            RxBusEvent(
                3015,
                (mAdapter.data[selectPosition] as GoodData.Good).id,
                (mAdapter.data[selectPosition] as GoodData.Good).img
            )
        )
        finish()
    }

    override fun setChatBackgroundFail(throwable: Throwable) {
        hideDialogLoading()
    }

    /**
     * The back key finishes the activity, and the event still goes on to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.set_background_layout
    }

    companion object {

        /**
         * Page size for each request, and also the threshold below which a page counts as the last
         * one.
         */
        private const val MAX_LIMIT = 10
        private const val NAME_TARGET_ID = "name_target_id"
        private const val NAME_SESSION_TYPE = "name_session_type"
        private const val NAME_BACKGROUND_ID = "name_background_id"
        /**
         * Packs the three extras that initOperate reads, so the keys here must match the ones used
         * there.
         */
        fun start(
            context: Context,
            targetId: String,
            sessionTypeEnum: SessionTypeEnum,
            backgroundId: Int
        ) {
            val intent = Intent(context, SetBackgroundActivity::class.java)
            intent.putExtra(NAME_TARGET_ID, targetId)
            intent.putExtra(NAME_SESSION_TYPE, sessionTypeEnum)
            intent.putExtra(NAME_BACKGROUND_ID, backgroundId)
            context.startActivity(intent)
        }
    }
}
