/*
 * Lists the current user's scrap sheets in a two-column grid with pull-to-refresh and paging, and
 * sends a tapped sheet into the chat session given to setData. setData must run before
 * initOperate, because initOperate builds the ChatSendDialog from those four session values.
 * initView starts an automatic refresh, and the refresh listener turns it into a request for page
 * 0. Load-more raises the page counter and appends the results. A click loads the shared dialog
 * with the sheet's book id, name and first thumbnail, plus the recipient data for the session
 * type, then calls showLoading.
 */
package com.zhy.qianyan.chatroom.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.adapter.MineScrapAdapter
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ScrapRepository
import com.zhy.qianyan.scrap.bean.ScrapResponseBean
import com.zhy.qianyan.scrap.bean.ScrapResponseBeans
import com.zhy.qianyan.scrap.view.SpaceItemDecoration
import com.zhy.qianyan.view.ChatSendDialog
import com.zhy.qianyan.view.CustomEmptyView

class MineScrapFragment : BaseFragmentKt() {

    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mCustomEmptyView: CustomEmptyView
    private lateinit var mAdapter: MineScrapAdapter

    /**
     * Holds the sheets gathered across pages; page 0 replaces it entirely, so later appends build
     * on the newest first page.
     */
    private var list: MutableList<ScrapResponseBean> = ArrayList()
    /**
     * Page counter shared by the refresh and load-more listeners; refresh resets it to 0.
     */
    private var p = 0

    private lateinit var targetId: String
    private lateinit var tid: String
    private lateinit var name: String
    private lateinit var sessionTypeEnum: SessionTypeEnum

    private lateinit var mChatSendDialog: ChatSendDialog

    /**
     * The session fields are lateinit, so reading them in initOperate or a click handler before
     * this call throws UninitializedPropertyAccessException.
     */
    fun setData(
        targetId: String,
        tid: String,
        name: String,
        sessionTypeEnum: SessionTypeEnum
    ) {
        this.targetId = targetId
        this.tid = tid
        this.name = name
        this.sessionTypeEnum = sessionTypeEnum
    }

    override fun getLayoutId() = R.layout.mine_diary_fragment

    /**
     * Runs before initView attaches the adapter and before setListener registers its click
     * listener on it.
     */
    override fun initOperate() {
        mAdapter = MineScrapAdapter(requireContext())
        mChatSendDialog =
            ChatSendDialog(
                requireContext(),
                targetId,
                tid,
                name,
                sessionTypeEnum,
                2
            )
    }

    override fun initView() {
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout)
        mCustomEmptyView = rootView.findViewById(R.id.mCustomEmptyView)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(activity, 5f))
            // This grid manager replaces the linear one set above, so items lay out two per row.
            layoutManager = GridLayoutManager(activity, 2)
        }
        // Triggers the refresh listener, so page 0 loads as soon as the view is ready.
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            p = 0
            getScrapList(p)
        }
        mRefreshLayout.setOnLoadMoreListener {
            // For example, after page 0 and one load-more, p is 1 and the request asks for page 1.
            p++
            getScrapList(p)
        }
        mAdapter.setOnClickListener(object : MineScrapAdapter.OnClickListener {
            override fun onClick(bean: ScrapResponseBean) {
                // Stays empty when the sheet has no shotcuts; otherwise the first one's img_url is
                // sent.
                var imgUrl = ""
                if (bean.shotcuts != null && bean.shotcuts.size > 0) {
                    imgUrl = bean.shotcuts[0].img_url
                }
                when (sessionTypeEnum) {
                    SessionTypeEnum.P2P -> {
                        // The lookup is callback based; the success branch copies the cached
                        // profile, and the failure branch builds a blank one, so either branch
                        // still fills and shows the dialog.
                        IMUserAndTeamCache.getUserInfo(targetId, { userInfo ->
                            val userBean = UserBean()
                            // targetId has to be a numeric string here, since toInt throws
                            // NumberFormatException otherwise.
                            userBean.user_id = targetId.toInt()
                            userBean.remark_name = userInfo.remarkName
                            userBean.nickname = userInfo.nickname
                            userBean.avtar = userInfo.avatar
                            userBean.sex = userInfo.sex
                            userBean.vip = userInfo.vip
                            mChatSendDialog.initData(
                                userBean,
                                null,
                                bean.book_id,
                                bean.name,
                                imgUrl,
                                "170"
                            )
                            mChatSendDialog.showLoading()
                        }, {
                            // Fall back to an empty profile when the user info can't be loaded
                            val userBean = UserBean()
                            userBean.user_id = targetId.toInt()
                            userBean.remark_name = ""
                            userBean.nickname = ""
                            userBean.avtar = ""
                            userBean.sex = 2
                            userBean.vip = 0
                            mChatSendDialog.initData(
                                userBean,
                                null,
                                bean.book_id,
                                bean.name,
                                imgUrl,
                                "170"
                            )
                            mChatSendDialog.showLoading()
                        })
                    }
                    SessionTypeEnum.Team -> {
                        // When the cache yields a null group, the run block is skipped and the
                        // click does nothing.
                        val group = IMUserAndTeamCache.getGroup(targetId)
                        group?.run {
                            mChatSendDialog.initData(
                                null,
                                group,
                                bean.book_id,
                                bean.name,
                                imgUrl,
                                "170"
                            )
                            mChatSendDialog.showLoading()
                        }
                    }
                    // Chat rooms pass neither a user nor a group, only the sheet details.
                    SessionTypeEnum.ChatRoom -> {
                        mChatSendDialog.initData(
                            null,
                            null,
                            bean.book_id,
                            bean.name,
                            imgUrl,
                            "170"
                        )
                        mChatSendDialog.showLoading()
                    }
                    else -> {
                    }
                }

            }
        })
    }

    /**
     * Fetches one page of the current user's shared scrap sheets; page 0 replaces the list and
     * feeds the empty view, while later pages are appended.
     */
    private fun getScrapList(p: Int) {
        ScrapRepository.getInstance()
            .getShareScrapList(p, UserInfo.getUserInfo().userId, 0,
                object : OnRepositoryCallback<ScrapResponseBeans> {
                    override fun onSuccess(response: ScrapResponseBeans) {
                        // A page with fewer than 10 sheets counts as the last one; for example, 7
                        // results turn on the no-more-data state, so load-more stops firing.
                        if (response.scrap_sheets.size < 10) {
                            mRefreshLayout.setNoMoreData(true)
                            mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                        }
                        if (p == 0) {
                            // Keeps the response's own list, so later addAll calls grow that same
                            // list.
                            list = response.scrap_sheets
                            mCustomEmptyView.setEmptyView(response.scrap_sheets)
                            mAdapter.updateData(response.scrap_sheets)
                            mRefreshLayout.finishRefresh()
                        } else {
                            list.addAll(response.scrap_sheets)
                            mAdapter.updateData(list)
                            mRefreshLayout.finishLoadMore()
                        }
                    }

                    // Both finish calls are needed because one callback serves refresh and
                    // load-more, and either indicator may be running.
                    override fun onFailure(throwable: Throwable) {
                        mRefreshLayout.finishRefresh()
                        mRefreshLayout.finishLoadMore()
                    }
                })
    }
}
