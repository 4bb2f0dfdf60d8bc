/*
 * Shows a paged list of topics for one chat target and lets the user pick a topic to send into a
 * P2P, team or chat-room session through a ChatSendDialog. The values passed to start arrive as
 * intent extras and are read in initOperate. initView and setListener use the fields set there, so
 * initOperate has to run first. Refresh resets the page index p to 0 and load-more raises it; the
 * observer in startObserve reads p to decide whether a result replaces or extends the accumulated
 * list. A failed request rolls p back, and RxBus event 2034 closes the screen.
 */
package com.zhy.qianyan.chatroom.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.bean.TopicBean
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.adapter.MineTopicAdapter
import com.zhy.qianyan.chatroom.viewmodel.TopicModel
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ChatSendDialog
import com.zhy.qianyan.view.CustomTitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.view.CustomEmptyView

class MineTopicActivity : BaseVMActivity<TopicModel>() {
    /**
     * Each getter calls findViewById on every access, so the views are looked up again each time
     * rather than cached.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val mEmptyView: CustomEmptyView get() = findViewById(R.id.mEmptyView)


    companion object {
        private const val NAME_TARGET_ID = "name_target_id"
        private const val NAME_TID = "name_tid"
        private const val NAME_NAME = "name_name"
        private const val NAME_SESSION_TYPE = "name_session_type"
        // Packs the four values under the private keys that initOperate reads back; the session
        // type travels as a Serializable extra.
        fun start(
            context: Context,
            targetId: String,
            tid: String,
            name: String,
            sessionTypeEnum: SessionTypeEnum
        ) {
            val intent = Intent(context, MineTopicActivity::class.java)
            intent.putExtra(NAME_TARGET_ID, targetId)
            intent.putExtra(NAME_TID, tid)
            intent.putExtra(NAME_NAME, name)
            intent.putExtra(NAME_SESSION_TYPE, sessionTypeEnum)
            context.startActivity(intent)
        }
    }

    private lateinit var targetId: String
    private lateinit var tid: String
    private lateinit var sessionTypeEnum: SessionTypeEnum
    private lateinit var name: String
    private lateinit var mAdapter: MineTopicAdapter
    /**
     * Page index sent to getTopicList; 0 means the first page, and the observers compare against
     * it.
     */
    private var p = 0
    /**
     * Items gathered across all pages loaded since the last refresh; load-more results are
     * appended here.
     */
    private var list = mutableListOf<TopicBean>()
    private lateinit var mChatSendDialog: ChatSendDialog
    override fun initOperate() {
        // The !! makes the activity throw if it is opened without these extras, which start always
        // supplies.
        targetId = intent.getStringExtra(NAME_TARGET_ID)!!
        tid = intent.getStringExtra(NAME_TID)!!
        name = intent.getStringExtra(NAME_NAME)!!
        sessionTypeEnum = intent.getSerializableExtra(NAME_SESSION_TYPE) as SessionTypeEnum
        mAdapter = MineTopicAdapter(this)
        // Built once with fixed session details; each topic click only feeds it new topic data.
        mChatSendDialog = ChatSendDialog(this, targetId, tid, name, sessionTypeEnum, 3)
    }

    override fun providerVMClass(): Class<TopicModel> = TopicModel::class.java

    override fun getLayoutId(): Int = R.layout.mine_topic_layout

    override fun initView() {
        // A target id containing "club_" gets the club-topic title, and any other id gets the
        // joined-topics title.
        if (targetId.contains("club_")) {
            titleBar.setTitle("选择社团话题")
        } else {
            titleBar.setTitle("选择我加入的话题")
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        // autoRefresh fires the refresh listener below, so the first page (p = 0) is requested
        // through the same path as a manual pull.
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            p = 0
            mViewModel.getTopicList(p, targetId)
        }
        mRefreshLayout.setOnLoadMoreListener {
            // p is raised before the request goes out; the exception observer lowers it again if
            // the request fails.
            p++
            mViewModel.getTopicList(p, targetId)
        }
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(v: View) {
                finish()
            }

            override fun onMenuClicked(v: View) {

            }

            override fun onSettingClicked(v: View?) {

            }

        })
        mAdapter.setOnClickListener(object : MineTopicAdapter.OnClickListener {
            override fun onClick(topicBean: TopicBean) { //选择话题
                MobClickAgentUtil.onEvent(this@MineTopicActivity, "589", "选择话题")
                var avatar = ""
                // A null or empty icon or name becomes "", so the dialog always receives non-null
                // strings.
                if (!TextUtils.isEmpty(topicBean.icon_url))
                    avatar = topicBean.icon_url!!

                var topicName = ""
                if (!TextUtils.isEmpty(topicBean.name))
                    topicName = topicBean.name!!

                if (sessionTypeEnum == SessionTypeEnum.P2P) {
                    IMUserAndTeamCache.getUserInfo(targetId, { userInfo ->
                        //获取用户信息成功
                        val userBean = UserBean()
                        // toInt throws NumberFormatException when the target id is not numeric.
                        userBean.user_id = targetId.toInt()
                        userBean.remark_name = userInfo.remarkName
                        userBean.nickname = userInfo.nickname
                        userBean.avtar = userInfo.avatar
                        userBean.sex = userInfo.sex
                        userBean.vip = userInfo.vip
                        mChatSendDialog.initData(
                            userBean,
                            null,
                            topicBean.talk_id,
                            topicName,
                            avatar,
                            "240"
                        )
                        mChatSendDialog.showLoading()
                    }, {
                        //获取用户信息失败
                        val userBean = UserBean()
                        userBean.user_id = targetId.toInt()
                        userBean.remark_name = ""
                        userBean.nickname = ""
                        userBean.avtar = ""
                        userBean.sex = 1
                        userBean.vip = 0
                        mChatSendDialog.initData(
                            userBean,
                            null,
                            topicBean.talk_id,
                            topicName,
                            avatar,
                            "240"
                        )
                        mChatSendDialog.showLoading()
                    })
                } else if (sessionTypeEnum == SessionTypeEnum.Team) {
                    var group = IMUserAndTeamCache.getGroup(targetId)
                    // If the group is not in the cache, the click does nothing and no dialog is
                    // shown.
                    if (group != null) {
                        mChatSendDialog.initData(
                            null,
                            group,
                            topicBean.talk_id,
                            topicName,
                            avatar,
                            "240"
                        )
                        mChatSendDialog.showLoading()
                    }
                } else if (sessionTypeEnum == SessionTypeEnum.ChatRoom) {
                    // A chat room passes neither a user nor a group, only the topic data.
                    mChatSendDialog.initData(null, null, topicBean.talk_id, topicName, avatar, "240")
                    mChatSendDialog.showLoading()
                }
            }

        })
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.topicLiveData.observe(this, Observer {
            // Fewer than 10 items is taken as the last page: a page of 7 turns off further
            // load-more. A full page of 10 leaves it on.
            if (it.size < 10) {
                mRefreshLayout.setNoMoreData(true)
                mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            }
            if (p == 0) {
                // The first page replaces the list with a copy, and the empty view is judged from
                // that copy.
                list = it.toMutableList()
                mEmptyView.setEmptyView(list)
                mAdapter.updateData(it)
                mRefreshLayout.finishRefresh()
            } else {
                // With a first page of 10 and a second page of 4, list grows to 14, and the
                // adapter receives the whole list, not just the new items.
                list.addAll(it.toMutableList())
                mAdapter.updateData(list)
                mRefreshLayout.finishLoadMore()
            }
        })

        // On failure both finish calls run, because it is unknown whether a refresh or a load-more
        // was in flight; a failed load-more (p above 0) rolls p back so the same page is requested again.
        mViewModel.mException.observe(this, Observer {
            if (p > 0) p--
            mRefreshLayout.finishRefresh()
            mRefreshLayout.finishLoadMore()
        })
    }

    /**
     * Event 2034 closes this screen; every other event is ignored.
     */
    override fun rxCall(event: RxBusEvent) {
        when (event.what) {
            2034 -> {
                finish()
            }
        }
    }
}
