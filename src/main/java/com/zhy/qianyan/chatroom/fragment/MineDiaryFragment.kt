/*
 * Shows the user's own diaries in a paged, pull-to-refresh list and lets one be shared into the
 * current chat. setData must run before initOperate, because the send dialog is built from the
 * target, tid, name and session type it stores. Refresh loads page 0 and replaces the list.
 * Load-more asks for the next page and appends it. Tapping a diary builds a user, group or bare
 * payload for ChatSendDialog, depending on the session type.
 */
package com.zhy.qianyan.chatroom.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.DiaryData
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.adapter.MineDiaryAdapter
import com.zhy.qianyan.diary.bean.DiaryBean
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.formatAit
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.CommonRepository
import com.zhy.qianyan.view.ChatSendDialog
import com.zhy.qianyan.view.CustomEmptyView

class MineDiaryFragment : BaseFragmentKt() {
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mCustomEmptyView: CustomEmptyView
    private lateinit var mAdapter: MineDiaryAdapter
    /**
     * Rows gathered so far across pages. A page-0 result replaces it, later pages are appended to
     * it, and the whole list is handed to the adapter.
     */
    private var diarys = mutableListOf<DiaryBean>()

    /**
     * Zero-based page index. It is reset to 0 by refresh, raised before each load-more, and
     * lowered again when a load-more fails.
     */
    private var page = 0
    private lateinit var sessionTypeEnum: SessionTypeEnum
    private lateinit var targetId: String
    private lateinit var tid:String
    private lateinit var name:String
    private lateinit var mChatSendDialog: ChatSendDialog

    /**
     * Must be called before initOperate. The lateinit fields are read there, so calling it later
     * throws UninitializedPropertyAccessException.
     */
    fun setData(targetId: String,tid:String,name:String,sessionTypeEnum: SessionTypeEnum){
        this.targetId = targetId
        this.tid = tid
        this.name = name
        this.sessionTypeEnum = sessionTypeEnum
    }

    override fun initOperate() {
        mAdapter = MineDiaryAdapter(requireContext())
        // The dialog receives the current values. Reassigning these fields later does not change
        // the references the dialog already holds.
        mChatSendDialog = ChatSendDialog(requireContext(),targetId,tid,name,sessionTypeEnum,1)
    }

    override fun initView() {

        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout)
        mCustomEmptyView = rootView.findViewById(R.id.mCustomEmptyView)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            page = 0
            getDiaryList(page)
        }
        // The counter is advanced before the request, so getDiaryList receives the new page
        // number.
        mRefreshLayout.setOnLoadMoreListener {
            page++
            getDiaryList(page)
        }
        mAdapter.setOnClickListener(object : MineDiaryAdapter.OnClickListener {
            override fun onClick(diary: DiaryBean) {
                val coverUrl: String
                // The cover is the first image's URL, or an empty string when the diary has no
                // images.
                if (diary.imgs.isNullOrEmpty()) {
                    coverUrl = ""
                } else {
                    // The not-null assertion throws if the first image's img_url is null.
                    coverUrl = diary.imgs?.get(0)?.img_url!!
                }
                // The content is rewritten on the diary bean itself, before any branch reads it.
                diary.content = diary.content.formatAit()
                val coverUrl1 = coverUrl
                when (sessionTypeEnum) {
                    SessionTypeEnum.P2P -> {
                        // P2P: user info arrives through callbacks. On success its fields are
                        // copied into a UserBean. On failure a placeholder with blank names, sex 2
                        // and vip 0 is sent instead. In both cases targetId must parse as an Int.
                        IMUserAndTeamCache.getUserInfo(targetId,
                            onSuccess = {
                                val userBean = UserBean()
                                userBean.user_id = targetId.toInt()
                                userBean.remark_name = it.remarkName
                                userBean.nickname = it.nickname
                                userBean.avtar = it.avatar
                                userBean.sex = it.sex
                                userBean.vip = it.vip
                                runCatching { diary.diary_id.toInt() }.onSuccess { diaryIds ->
                                    mChatSendDialog.initData(
                                        userBean,
                                        null,
                                        diaryIds,
                                        diary.content,
                                        coverUrl1,
                                        "31"
                                    )
                                    // This is reached only when diary_id parses as an Int.
                                    // Otherwise runCatching swallows the error and no dialog
                                    // appears.
                                    mChatSendDialog.showLoading()
                                }
                            }, onFailure = {
                                val userBean = UserBean()
                                userBean.user_id = targetId.toInt()
                                userBean.remark_name = ""
                                userBean.nickname = ""
                                userBean.avtar = ""
                                userBean.sex = 2
                                userBean.vip = 0
                                runCatching { diary.diary_id.toInt() }.onSuccess { diaryIds ->
                                    mChatSendDialog.initData(
                                        userBean,
                                        null,
                                        diaryIds,
                                        diary.content,
                                        coverUrl1,
                                        "31"
                                    )
                                    // Same rule as the success path: a non-numeric diary_id shows
                                    // nothing.
                                    mChatSendDialog.showLoading()
                                }
                            })
                    }
                    SessionTypeEnum.Team -> {
                        // Team: the payload carries the group and no user. If no group is returned
                        // for targetId, the tap does nothing.
                        val group = IMUserAndTeamCache.getGroup(targetId)
                        if (group != null) {
                            runCatching { diary.diary_id.toInt() }.onSuccess { diaryIds ->
                                mChatSendDialog.initData(
                                    null,
                                    group,
                                    diaryIds,
                                    diary.content,
                                    coverUrl1, "31"
                                )
                                mChatSendDialog.showLoading()
                            }
                        }
                    }
                    // ChatRoom: neither a user nor a group is passed. Session types not listed
                    // here ignore the tap.
                    SessionTypeEnum.ChatRoom -> {
                        runCatching { diary.diary_id.toInt() }.onSuccess { diaryIds ->
                            mChatSendDialog.initData(
                                null, null, diaryIds,
                                diary.content,
                                coverUrl1, "31"
                            )
                            mChatSendDialog.showLoading()
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun getDiaryList(page: Int) {
        CommonRepository.getInstance().getMineDiaryList(page,
            object : OnRepositoryCallback<DiaryData> {
                override fun onSuccess(data: DiaryData) {
                    // A page with fewer than 10 diaries is treated as the last one. For example, 7
                    // items disables further load-more.
                    if (data.diarys.size < 10) {
                        mRefreshLayout.setNoMoreData(true)
                        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                    }
                    // Page 0 replaces the list and updates the empty view from that page alone.
                    // Later pages are appended and the combined list is pushed to the adapter.
                    if (page == 0) {
                        diarys = data.diarys.toMutableList()
                        mCustomEmptyView.setEmptyView(data.diarys)
                        mAdapter.updateData(data.diarys)
                        mRefreshLayout.finishRefresh()
                    } else {
                        diarys.addAll(data.diarys)
                        mAdapter.updateData(diarys)
                        mRefreshLayout.finishLoadMore()
                    }
                }

                // On failure, the refresh or load-more indicator is closed and a failed load-more
                // page is requested again next time. The list keeps what it had.
                override fun onFailure(throwable: Throwable) {
                    if (page == 0) {
                        mRefreshLayout.finishRefresh()
                    } else {
                        // page here is the captured parameter, not the field. A failed request for
                        // page 3 sets the field to 2, so the next load-more asks for 3 again.
                        this@MineDiaryFragment.page = page - 1
                        mRefreshLayout.finishLoadMore()
                    }
                }
            })
    }

    override fun getLayoutId(): Int = R.layout.mine_diary_fragment
}
