/*
 * Lists recommended emoticons in a paged, pull-to-refresh grid and sends the tapped one into the
 * current conversation. init must set the target id and session type before any tap, because the
 * click handler reads both lateinit fields. refresh resets page p and stamps time, and loadMore
 * moves p forward. Both go through getEmoticonList, whose reply replaces the list for page 0 or
 * appends to it otherwise, then closes the matching spinner in setComplete. onResume starts a
 * refresh only when the list is empty and the layout is idle.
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
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.listener.ChatFaceCallback
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import app.signing.DensityUtils
import com.zhy.qianyan.utils.MobClickAgentUtil


class RecommendFaceFragment : BaseFragmentKt() {

    private lateinit var tid: String
    /**
     * Zero-based page index sent with each request; it also decides whether a reply replaces or
     * extends the list, and which spinner setComplete closes.
     */
    private var p: Int = 0
    private lateinit var sessionTypeEnum: SessionTypeEnum
    private val mAdapter: ChatFaceAdapter = ChatFaceAdapter()
    private var callback: ChatFaceCallback? = null
    /**
     * Set only on refresh, so every later page is requested with the same value as page 0.
     */
    private var time = 0L

    fun init(tid: String, sessionTypeEnum: SessionTypeEnum) {
        this.tid = tid
        this.sessionTypeEnum = sessionTypeEnum
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_chat_face
    }

    override fun initOperate() {
    }

    override fun initView() {
        rv.setHasFixedSize(true)
        rv.layoutManager = GridLayoutManager(rv.context, 4)
        rv.adapter = mAdapter
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Four columns to match the span count, with the spacing converted from 10 dp to pixels
        // for the screen density.
        rv.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtils.dp2px(rv.context, 10F), true
            )
        )
        refreshLayout.setOnRefreshListener {
            refresh()
        }
        refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            MobClickAgentUtil.onEvent(context, "707", "选择推荐表情")
            val bean = adapter.getItem(position) as FaceBean
            // Both outcomes of the statistics call are ignored, and the send below goes ahead
            // whatever it returns.
            ChatRepository.getInstance()
                .emoticonStatistics(bean.id, object : OnRepositoryCallback<BaseApiBean> {
                    override fun onSuccess(response: BaseApiBean?) {
                    }

                    override fun onFailure(throwable: Throwable?) {
                    }
                })
            // Chat rooms go through the chat-room helper without a session type; every other
            // session type is passed to the message helper.
            if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
                NIMClientChatRoomEx.sendEmoticonMessage(
                    tid, bean.id,
                    bean.name, bean.icon,bean.source_id
                ) {
                    MobClickAgentUtil.onEvent(context, "707", "推荐表情-发送成功")
                    callback?.sendSuccess()
                }
            } else {
                NIMClientMsgEx.sendEmoticonMessage(
                    tid, sessionTypeEnum, bean.id,
                    bean.name, bean.icon,bean.source_id
                ) {
                    MobClickAgentUtil.onEvent(context, "707", "推荐表情-发送成功")
                    callback?.sendSuccess()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mAdapter.data.isEmpty()) {
            // The None check keeps a second refresh from starting while one is already underway.
            if (refreshLayout.state == RefreshState.None) {
                refreshLayout.autoRefresh()
            }
        }
    }

    private fun refresh() {
        // p is reset before the request so that onSuccess sees page 0 and replaces the list.
        p = 0
        time = System.currentTimeMillis()
        getEmoticonList()
    }

    private fun loadMore() {
        // Incremented before the request goes out; onFailure undoes it.
        p++
        getEmoticonList()
    }

    private fun getEmoticonList() {
        ChatRepository.getInstance()
            .getEmoticonList(p, "1", time, object : OnRepositoryCallback<EmoticonData> {
                override fun onSuccess(response: EmoticonData) {
                    setComplete()
                    if (p == 0) {
                        mAdapter.setList(response.result)
                    } else {
                        mAdapter.addData(response.result)
                    }
                    // A page shorter than 20 items means there is nothing more to load
                    if (response.result.size < 20 && view != null) {
                        // Checked against view because the response can arrive after the view is gone.
                        refreshLayout?.apply {
                            setNoMoreData(true)
                            setEnableFooterFollowWhenNoMoreData(true)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    setComplete()
                    // Rolls back the failed page so the next load-more asks for it again, e.g. a
                    // failed page 3 leaves p at 2 and the next pull asks for 3; a failed refresh
                    // stays at 0.
                    if (p > 0) p--
                }
            })
    }

    private fun setComplete() {
        // The refreshLayout getter calls requireView, which throws once the view is gone.
        if (view == null) return
        // This runs before onFailure rolls p back, so a failed load-more still closes the footer
        // rather than the header.
        if (p == 0) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    fun setCallback(callback: ChatFaceCallback) {
        this.callback = callback
    }

    // the layout's views, looked up by their ids
    private val rv: RecyclerView get() = requireView().findViewById(R.id.rv)
    private val refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
}
