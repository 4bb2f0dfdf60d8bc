/*
 * Shows a paged, four-column grid of emoticons with pull-to-refresh and load-more, and sends the
 * tapped emoticon into the current chat session. Call init before the grid is tapped, because the
 * click handler reads the lateinit tid and sessionTypeEnum. Refresh and load-more both go through
 * getEmoticonList, which reads the shared page index p and timestamp time. A response replaces or
 * extends the adapter data depending on p, and setComplete stops the matching refresh or load-more
 * animation. After a successful send, the registered callback is notified.
 */
package com.zhy.qianyan.im.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.adapter.ChatFaceAdapter
import com.zhy.qianyan.im.bean.EmoticonData
import com.zhy.qianyan.im.bean.FaceBean
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.listener.ChatFaceCallback
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import app.signing.DensityUtils
import com.zhy.qianyan.utils.MobClickAgentUtil

class WarmUpFaceFragment : BaseFragmentKt() {
    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionTypeEnum: SessionTypeEnum
    private lateinit var tid: String
    private val mAdapter = ChatFaceAdapter()
    private var callback: ChatFaceCallback? = null
    /**
     * Captured once per refresh and sent unchanged with every later page, so all pages of one
     * listing share the same timestamp.
     */
    private var time: Long = 0
    /**
     * Zero-based page index; 0 marks a refresh, so every response or failure handler uses it to
     * choose between replacing and appending.
     */
    private var p = 0

    fun init(tid: String, sessionTypeEnum: SessionTypeEnum) {
        this.tid = tid
        this.sessionTypeEnum = sessionTypeEnum
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_chat_face
    }

    override fun initView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.setHasFixedSize(true)
        rv.layoutManager = GridLayoutManager(rv.context, 4)
        rv.adapter = mAdapter
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The span count 4 must match the GridLayoutManager's span count for the spacing to line
        // up; 10dp is converted to pixels, and true also spaces the outer edges.
        rv.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtils.dp2px(rv.context, 10f),
                true
            )
        )
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            refresh()
        }
        refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter.isShowFaceName(false)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            MobClickAgentUtil.onEvent(context, "707", "选择暖场表情")
            val bean = adapter.getItem(position) as FaceBean
            // The statistics result is ignored, and the send below runs whether or not this call
            // succeeds.
            ChatRepository.getInstance().emoticonStatistics(bean.id, object : OnRepositoryCallback<BaseApiBean>{
                override fun onSuccess(response: BaseApiBean?) {

                }

                override fun onFailure(throwable: Throwable?) {

                }

            })
            // Chat rooms use the room helper, which takes no session type; every other session
            // passes sessionTypeEnum through.
            if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
                NIMClientChatRoomEx.sendEmoticonMessage(tid, bean.id, bean.name, bean.icon, bean.source_id) {
                    MobClickAgentUtil.onEvent(context, "794", "发送暖场热图成功")
                    callback?.sendSuccess()
                }
            } else {
                NIMClientMsgEx.sendEmoticonMessage(
                    tid,
                    sessionTypeEnum,
                    bean.id,
                    bean.name,
                    bean.icon,
                    bean.source_id
                ) {
                    // The analytics event depends on the session: P2P, a team whose group id
                    // counts as a club, or any other team.
                    if (sessionTypeEnum == SessionTypeEnum.P2P) {
                        MobClickAgentUtil.onEvent(context, "361", "发送暖场热图成功")
                    } else if (ChatUtil.isClub(IMUserAndTeamCache.getGroupIdByTid(tid))) {
                        MobClickAgentUtil.onEvent(context, "291", "发送暖场热图成功")
                    } else {
                        MobClickAgentUtil.onEvent(context, "299", "发送暖场热图成功")
                    }
                    callback?.sendSuccess()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Auto-refresh runs only when the grid is empty and the layout is idle, so returning to a
        // filled fragment does not reload it.
        if (mAdapter.data.isEmpty()) {
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).state == RefreshState.None) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }

    private fun refresh() {
        p = 0
        time = System.currentTimeMillis()
        getEmoticonList()
    }

    private fun loadMore() {
        // The page advances before the request, and onFailure steps it back. For example, p=2
        // becomes 3, and if that request fails p returns to 2, so the next load-more asks for page
        // 3 again.
        p++
        getEmoticonList()
    }

    private fun getEmoticonList() {
        ChatRepository.getInstance()
            .getEmoticonList(p, "3", time, object : OnRepositoryCallback<EmoticonData> {
                override fun onSuccess(response: EmoticonData) {
                    setComplete()
                    if (p == 0) {
                        mAdapter.setList(response.result)
                    } else {
                        mAdapter.addData(response.result)
                    }
                    // A page shorter than 20 items means there is nothing more to load
                    if (response.result.size < 20) {
                        // The response can arrive after the fragment's view is gone, in which case
                        // view is null and the footer update is skipped.
                        val layout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        if(layout != null){
                            layout.setNoMoreData(true)
                            layout.setEnableFooterFollowWhenNoMoreData(true)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setComplete()
                    // The guard keeps a failed refresh at page 0 instead of going negative.
                    if (p > 0) {
                        p--
                    }
                }
            })
    }

    private fun setComplete() {
        // The choice depends on p, so setComplete must run before onFailure decrements it.
        // Otherwise a failed first load-more (p=1→0) would finish the refresh instead of the
        // load-more.
        if (p == 0) {
            val layout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            if (layout != null) {
                layout.finishRefresh()
            }
        } else {
            val layout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            if (layout != null) {
                layout.finishLoadMore()
            }
        }
    }

    /**
     * The callback is nullable, so a send made before this is set completes without notifying
     * anyone.
     */
    fun setCallback(callback: ChatFaceCallback) {
        this.callback = callback
    }
}
