/*
 * Lets the user give VIP either to the whole club or to a hand-picked set of club members chosen
 * from a paged member ranking. The intent extras are read first, and the refresh layout's
 * auto-refresh loads page 0 through the view model. Results come back through observers registered
 * in startObserve. The title bar menu calls giveVip: the club branch calls rewardVipDeal with type
 * 1 directly, while the member branch first calls createGroup. When the group is created, the
 * observer caches the group, its members and the muted state locally, then calls rewardVipDeal
 * with type 2. The isRequest flag is shared across these paths to block a second submission until
 * an error clears it or the screen finishes.
 */
package com.zhy.qianyan.chatroom.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.adapter.ChatRankAdapter
import com.zhy.qianyan.chatroom.bean.ChatRanksData
import com.zhy.qianyan.chatroom.viewmodel.ClubModel
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager
import com.zhy.qianyan.manager.FunctionUpdManager
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.RoundCornerImageView

class GiveVipToClubActivity : BaseVMActivity<ClubModel>() {

    /**
     * Count of rows in list whose isSelect is true. It is kept in step by the row click handler,
     * which caps it at 9, and is reset to 0 whenever the club is chosen again or page 0 reloads.
     */
    private var chooseMember = 0
    /**
     * Set true just before a reward or create-group request and cleared only by the two exception
     * observers, so giveVip returns early while a request is in flight.
     */
    var isRequest = false

    private var clubId = 0
    private lateinit var mAdapter: ChatRankAdapter
    private var page = 0
    private var vipNumber = 0
    private var rewardId = 0
    private var clubName = ""
    private var clubIcon = ""
    /**
     * True means the gift goes to the club. Tapping any member row sets it false.
     */
    private var isChooseChub = true
    /**
     * Ranked members on screen, with the current user's own entry left out. Adapter positions
     * index directly into this list.
     */
    private var list: MutableList<ChatRanksData.RanksBean> = mutableListOf()
    /**
     * Snapshot of the selected users taken in giveVip. The create-group observer reads it later to
     * store each member locally.
     */
    private var selectUsers: MutableList<UserBean> = mutableListOf()

    /**
     * Expected to start with "club_". giveVip strips that prefix and parses the rest with toInt,
     * which throws NumberFormatException if it is not numeric.
     */
    private var clubIdStr = ""

    override fun getLayoutId(): Int {
        return R.layout.give_vip_to_club_layout
    }

    override fun initOperate() {
        clubIdStr = intent.getStringExtra("clubIdStr")
        clubId = intent.getIntExtra("clubId", 0)
        vipNumber = intent.getIntExtra("vipNumber", 0)
        rewardId = intent.getIntExtra("rewardId", 0)
        clubName = intent.getStringExtra("clubName")
        clubIcon = intent.getStringExtra("clubIcon")
        // mAdapter is lateinit and must be assigned before initView and setListener touch it, or
        // access throws UninitializedPropertyAccessException.
        mAdapter = ChatRankAdapter(this)
    }

    override fun initView() {
        findViewById<CustomTitleBar>(R.id.titleBar).setTitle("选择赠送对象")
        findViewById<CustomTitleBar>(R.id.titleBar).setMenuName("赠送")
        findViewById<CustomTitleBar>(R.id.titleBar).setMenuNameColor(R.color.text_color3)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    override fun initData() {
        showDialogLoading()
        // Fires the OnRefreshListener set in setListener, which requests page 0. The loading
        // dialog shown above is hidden by the list observer's page-0 branch.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        findViewById<TextView>(R.id.tvChatName).text = clubName
        GlideImageLoader.loadImage(findViewById<RoundCornerImageView>(R.id.ivChatAvatar), clubIcon)
        findViewById<TextView>(R.id.tvTip).text = "*群聊默认按份赠送～"
    }

    override fun setListener() {

        // Toggles the club choice. Turning it on clears every member selection and the counter.
        // Turning it off selects nobody, so chooseMember stays 0 and giveVip will ask the user to
        // pick.
        findViewById<ConstraintLayout>(R.id.clChat).setOnClickListener {
            if (isChooseChub) {
                findViewById<ImageView>(R.id.ivChatChoose).setImageResource(R.mipmap.icon_no_choose)
                isChooseChub = false
            } else {
                findViewById<ImageView>(R.id.ivChatChoose).setImageResource(R.mipmap.choose_button)
                isChooseChub = true
                chooseMember = 0
                for (i in list.indices) {
                    if (list[i].isSelect) {
                        list[i].isSelect = false
                        mAdapter.notifyItemChanged(i)
                    }
                }
            }
        }

        findViewById<CustomTitleBar>(R.id.titleBar).setOnTitleBarClickListener(object :
            CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(v: View) {
                finish()
            }

            override fun onMenuClicked(v: View) {
                // playFlag 0 is the normal path. The -1 error dialog retries with 1.
                giveVip(playFlag = 0)
            }

            override fun onSettingClicked(v: View?) {
            }

        })

        mAdapter.setOnClickListener(object : BaseAdapterKt.OnClickListener {
            // data is the tapped adapter position, used as the index into list.
            override fun onClick(v: View, data: Int) {
                findViewById<ImageView>(R.id.ivChatChoose).setImageResource(R.mipmap.icon_no_choose)
                isChooseChub = false
                val ranksBean = list[data!!]
                if (ranksBean.isSelect) {
                    chooseMember--
                    ranksBean.isSelect = false
                    mAdapter.notifyItemChanged(data)
                } else {
                    // Caps selection at 9. A tenth tap only shows a toast and changes no state.
                    if (chooseMember == 9) {
                        ToastUtil.showShort(this@GiveVipToClubActivity, R.string.group_chat_member_max_limit)
                    } else {
                        chooseMember++
                        ranksBean.isSelect = true
                        mAdapter.notifyItemChanged(data)
                    }
                }
            }
        })

        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page to 0 makes the list observer replace the list instead of
                // appending to it.
                page = 0
                mViewModel.getChatRankList(clubId, page)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, so the observer sees page > 0 and
                // appends the new rows.
                page++
                mViewModel.getChatRankList(clubId, page)
            }
        })
    }


    fun giveVip(playFlag: Int) {
        if (isRequest) {
            return
        }
        if (isChooseChub) {
            // The entrance check uses 3 for the club path and 2 for the member path. A false
            // result aborts before isRequest is set, so the user can try again.
            if (!FunctionUpdManager.checkEntrance(this, 3)) {
                return
            }
            showDialogLoading()
            isRequest = true
            mViewModel.rewardVipDeal(
                1,
                rewardId = rewardId,
                groupId = clubIdStr.replace("club_", "").toInt(),
                vipNumber = vipNumber,
            )
        } else {
            // Together with the cap of 9, the member path accepts only 2 to 9 selected members.
            if (chooseMember == 0) {
                ToastUtil.showShort(this, "请选择赠送社团或成员")
                return
            }

            if (chooseMember < 2) {
                ToastUtil.showShort(this, "至少选择2位成员发起赠送")
                return
            }

            if (!FunctionUpdManager.checkEntrance(this, 2)) {
                return
            }
            isRequest = true
            showDialogLoading()
            selectUsers = mutableListOf()
            val userIdList = mutableListOf<Int>()
            // Collects the selected users and their ids. A selected row with a null userinfo hits
            // break and ends the scan, so selected rows after it are not included.
            for (i in list.listIterator()) {
                if (i.isSelect) {
                    i.userinfo?.apply {
                        selectUsers.add(this)
                        userIdList.add(user_id)
                    } ?: break
                }
            }
            // Success arrives in the getCreateGroupSuccess observer and failure in
            // getMCreateException.
            mViewModel.createGroup(userIdList, playFlag)
        }
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.getChatRankListLiveData().observe(this, {
            // Page 0 rebuilds list from scratch and restores the default club choice. Because the
            // old rows are dropped, member selections are discarded too.
            if (page == 0) {
                list = mutableListOf()
                hideDialogLoading()
                chooseMember = 0
                findViewById<ImageView>(R.id.ivChatChoose).setImageResource(R.mipmap.choose_button)
                isChooseChub = true
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                // For example, if the current user's id is 7 and the rows have ids 3, 7 and 9,
                // only 3 and 9 are kept.
                for (i in it.toMutableList()) {
                    if (i.userinfo?.user_id == UserInfo.getUserInfo().userId) {
                        continue
                    }
                    list.add(i)
                }
                // The same list instance is handed to the adapter, so adapter positions and list
                // indices stay aligned for the click handler.
                mAdapter.updateData(list)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                for (i in it.toMutableList()) {
                    if (i.userinfo?.user_id == UserInfo.getUserInfo().userId) {
                        continue
                    }
                    list.add(i)
                }
                mAdapter.updateData(list)
            }
        })

        // Status 14 prompts a coin recharge. Status -1 offers to open VIP or to retry creation
        // with playFlag 1. Any other code only hides the loading dialog and clears isRequest.
        mViewModel.getMCreateException().observe(this, {
            hideDialogLoading()
            isRequest = false
            if (it is ResponseException) {
                if (it.statusCode == 14) {
                    ToastUtil.showShort(this, "浅币不足，请充值~")
                    RechargeCoinDialog(this).show()
                } else if (it.statusCode == -1) {
                    CustomDialog.showDialog(
                        this,
                        StringUtils.getErrorSpannable(it),
                        R.string.open_vip,
                        R.string.qb_create_group,
                        object : CustomDialog.DialogListener {
                            override fun onPositiveListener() {
                                ActionUtil.startBuyVipPage(this@GiveVipToClubActivity, 2, "640")
                            }

                            override fun onNegativeListener() {
                                // isRequest has already been cleared above, so this retry passes
                                // the guard and repeats the member-path checks before calling
                                // createGroup again.
                                giveVip(1)
                            }
                        })
                }
            }
        })

        // Generic failure path, which also covers rewardVipDeal errors. It unlocks the screen so
        // the user can submit again.
        mViewModel.mException.observe(this, {
            hideDialogLoading()
            isRequest = false
        })

        // Either reward path succeeding ends the screen, so isRequest is never reset on success.
        mViewModel.getRewardVipSuccessLiveData().observe(this, {
            hideDialogLoading()
            ToastUtil.showShort(this, "赠送成功")
            finish()
        })

        mViewModel.getCreateGroupSuccess().observe(this, {
            // Posts event 2029 to RxBus subscribers before the local cache is written.
            RxBus.getDefault().post(RxBusEvent(2029))
            val tId = it.group_id
            val avatar = it.avtar

            // The first call stores the mapping between tid and group_id. The second stores the
            // full group record with name and avatar.
            NIMGroupInfoDBManager.insertOrUpdateGroupInfo(it.tid, it.group_id)
            NIMGroupInfoDBManager.insertOrUpdateGroupInfo(
                it.group_id,
                it.tid,
                it.group_name,
                avatar,
                1,
            )

            val userInfo = UserInfo.getUserInfo()
            // The current user is stored as a member with flag 1, while the selected users below
            // are stored with flag 0.
            NIMGroupInfoDBManager.insertOrUpdateGroupMemberInfo(
                it.group_id,
                userInfo.userId.toString(),
                userInfo.nickname,
                1,
                null
            )
            NIMUserInfoDBManager.insertOrUpdateUserInfo(
                userInfo.userId.toString(),
                userInfo.nickname,
                userInfo.avatar,
                userInfo.lvl
            )

            for (i in selectUsers) {
                val userId = i.user_id
                val nickName = i.nickname
                NIMGroupInfoDBManager.insertOrUpdateGroupMemberInfo(
                    it.group_id,
                    userId.toString(),
                    nickName,
                    0,
                    null
                )
                NIMUserInfoDBManager.insertOrUpdateUserInfo(
                    userId.toString(),
                    nickName,
                    i.avtar,
                    i.remark_name,
                    i.lvl,
                    i.vip,
                    i.sex,
                    i.focus_me,
                    i.my_focus,
                    i.suffix_lvl,
                )
            }

            // Muting is requested once through the repository, whose success also updates the
            // local muted flag, and once more through the view model.
            ChatRepository.getInstance().editMuted(
                tId, 1,
                object : OnRepositoryCallback<BaseApiBean> {
                    override fun onSuccess(response: BaseApiBean?) {
                        NIMGroupInfoDBManager.updateGroupMuted(tId, 1)
                    }

                    override fun onFailure(throwable: Throwable) {
                    }

                })
            mViewModel.editMuted(tId, 1)
            // Rewards the new group. For example, a group_id of "group_45" becomes 45. Type 2 here
            // corresponds to type 1 on the club path.
            mViewModel.rewardVipDeal(
                2,
                rewardId,
                tId.replace("group_", "").toInt(),
                vipNumber
            )
        })

    }

    /**
     * No RxBus events are handled on this screen.
     */
    override fun rxCall(event: RxBusEvent) {
        when (event.what) {

        }
    }

    override fun providerVMClass(): Class<ClubModel> {
        return ClubModel::class.java
    }
}
