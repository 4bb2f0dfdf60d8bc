/*
 * Lists the user's recent group (Team) conversations from the NIM SDK, so one can be picked to
 * receive a shared item, or a new group can be created instead. initData copies intent extras into
 * fields. Those fields are then handed to a ChatSendDialog when a row is clicked, or forwarded to
 * CreateChatActivity. The list is requeried on every onResume, and also on RxBus event 2037 while
 * it is still empty. After each load, setView switches between the list and an empty placeholder.
 */
package com.zhy.qianyan.im.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.chatroom.activity.CreateChatActivity
import com.zhy.qianyan.im.adapter.ChooseGroupAdapter
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ChatSendDialog
import com.zhy.qianyan.view.CustomTitleBar

class ChooseGroupActivity : BaseActivityKt() {
    private val mAdapter: ChooseGroupAdapter by lazy {
        ChooseGroupAdapter()
    }
    /**
     * These fields are filled from intent extras in initData and default to 0 or "" when an extra
     * is absent; they are passed unchanged to the send dialog or to CreateChatActivity.
     */
    private var id = 0
    private var shopId = 0
    private var imageUrl = ""
    private var title = ""
    private var type = 0
    private var price = 0
    private var createUserid = 0
    /**
     * Stays "31" unless initData maps type 1 to 5 to another value; it is the event id for every
     * MobClickAgentUtil call here.
     */
    private var umengId = "31"//友盟id
    override fun getLayoutId(): Int = R.layout.choose_group_layout

    override fun initView() {
        findViewById<CustomTitleBar>(R.id.titleBar).run {
            setTitle("选择群聊")
            setTitleBarBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).run {
            layoutManager = LinearLayoutManager(this@ChooseGroupActivity)
            adapter = mAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        // The adapter only ever holds what getConversationList set, so a row is always a
        // RecentContact of a Team session.
        mAdapter.setOnItemClickListener { adapter, _, position ->

            MobClickAgentUtil.onEvent(
                this@ChooseGroupActivity,
                umengId,
                "选择群聊"
            )
            val item = adapter.data[position] as RecentContact
            val contactId = item.contactId
            // For a Team session, contactId is the team id looked up in the local DB; if no record
            // exists, the click does nothing.
            val groupInfo = NIMGroupInfoDBManager.queryGroupInfoByTid(contactId)
            groupInfo?.let {
                // The trailing lambda gives the dialog a way to close this activity.
                val dialog = ChatSendDialog(
                    this, it.targetId, it.tid,
                    it.groupName,
                    SessionTypeEnum.Team,
                    type,
                    { finish() }
                ).apply {
                    setShopId(this@ChooseGroupActivity.shopId)
                    setPrice(this@ChooseGroupActivity.price)
                    setCreateUserid(this@ChooseGroupActivity.createUserid)
                }
                // Passes the item id, title, image and analytics id kept from the intent, together
                // with the group record found above.
                dialog.initData(null, it, id, title, imageUrl, umengId)
                dialog.showLoading()
            }
        }
        // The adapter starts empty, so this shows the empty placeholder until the first query
        // answers.
        setView()
    }

    override fun initData() {
        id = intent.getIntExtra("id", 0)
        shopId = intent.getIntExtra("shopId", 0)
        // The hasExtra check plus the ?: "" fallback keep both fields non-null, leaving "" when
        // the extra is missing or null.
        if (intent.hasExtra("imageUrl")) {
            imageUrl = intent.getStringExtra("imageUrl") ?: ""
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title") ?: ""
        }
        type = intent.getIntExtra("type", 0)
        // For example, type 3 gives "240", while a missing type (0) or any value above 5 keeps the
        // default "31".
        when (type) {
            1 -> umengId = "31"
            2 -> umengId = "170"
            3 -> umengId = "240"
            4 -> umengId = "752"
            5 -> umengId = "787"
        }
        price = intent.getIntExtra("price", 0)
        createUserid = intent.getIntExtra("createUserid", 0)
    }

    /**
     * Requerying on each resume lets the list pick up group changes made while another screen was
     * on top.
     */
    override fun onResume() {
        super.onResume()
        getConversationList()
    }

    private fun getConversationList() {
        NIMClient.getService(MsgService::class.java)
            .queryRecentContacts()
            .setCallback(object : RequestCallback<List<RecentContact>?> {
                override fun onSuccess(recents: List<RecentContact>?) {
                    // A null result leaves both the adapter and the visibility untouched.
                    if (recents == null) {
                        return
                    }
                    // For example, 5 recents with 2 Team sessions load 2 rows. With 0 Team
                    // sessions the adapter is emptied and setView shows the placeholder. An empty
                    // result skips this branch and keeps the previous state.
                    if (recents.isNotEmpty()) {
                        mAdapter.setList(
                            recents.filter {
                                it.sessionType == SessionTypeEnum.Team
                            }
                        )
                        setView()
                    }
                }

                // On failure the current list is kept and only the visibility is refreshed.
                override fun onFailed(code: Int) {
                    setView()
                }

                override fun onException(exception: Throwable?) {
                    setView()
                }
            })
    }

    override fun setListener() {
        findViewById<CustomTitleBar>(R.id.titleBar).setOnTitleBarClickListener(
            object :
                CustomTitleBar.OnCustomTitleBarClickListener {
                override fun onBackClicked(v: View) {
                    finish()
                }

                // The menu and setting clicks are deliberately ignored on this screen.
                override fun onMenuClicked(v: View) {
                }

                override fun onSettingClicked(v: View?) {
                }
            }
        )
        findViewById<ConstraintLayout>(R.id.clCreateNewGroup).setOnClickListener {
            MobClickAgentUtil.onEvent(
                this,
                umengId, "群聊-创建群聊"
            )
            // Hands the shared-item extras and umengId on, so the create screen can log events and
            // send the item under the same ids.
            Intent(
                this,
                CreateChatActivity::class.java
            ).apply {
                putExtra("imageUrl", imageUrl)
                putExtra("title", title)
                putExtra("id", id)
                putExtra(
                    "type", this@ChooseGroupActivity.type
                )
                putExtra("price", price)
                putExtra("createUserid", createUserid)
                putExtra("umengId", umengId)
            }.also {
                startActivity(it)
            }
        }
    }

    /**
     * 2028 closes the screen. 2037 reloads, but only when nothing is shown yet, so a visible list
     * is not replaced. 2029 just records the group creation with umengId.
     */
    override fun rxCall(event: RxBusEvent) {
        when (event.what) {
            2028 -> {
                finish()
            }

            2037 -> {
                if (mAdapter.data.isEmpty()) {
                    getConversationList()
                }
            }

            2029 -> {
                MobClickAgentUtil.onEvent(
                    this,
                    umengId,
                    "创建群聊成功"
                )
            }
        }
    }

    /**
     * Visibility follows adapter.data alone: an empty list shows clEmpty, and a non-empty list
     * shows the RecyclerView together with the tvEnd footer.
     */
    private fun setView() {
        if (mAdapter.data.isEmpty()) {
            findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
            findViewById<TextView>(R.id.tvEnd).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEnd).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clEmpty).visibility = View.GONE
        }
    }
}
