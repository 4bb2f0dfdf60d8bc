/*
 * Shows the user's group chats as a paged list so that shared content can be sent to one of them,
 * while the container view opens group creation instead. Tapping a group builds a ShareDialog for
 * its team session and closes this screen once the dialog goes away. Loading is split between two
 * coroutines, each built with this activity and started when the screen is started.
 */
package com.zhy.qianyan.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.share.ShareSimpleInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import adapter.GroupAdapter
import app.chat.sticker.ShareDialog
import app.message.MessageViewModel
import app.message.ShareToGroupInitViewCoroutine
import app.message.ShareToGroupRequestCoroutine
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.ActivityGroupChatListBinding

@Router(scheme = "qianyan", host = "app", path = "/app/share_to_group_chat")
@AndroidEntryPoint
class ShareToGroupChatActivity : Hilt_ShareToGroupChatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }


    lateinit var mBinding: ActivityGroupChatListBinding

    val viewModel: MessageViewModel by viewModels()
    val groupAdapter by lazy { GroupAdapter() }

    @JvmField
    var shareSimpleInfo: ShareSimpleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityGroupChatListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        shareSimpleInfo = intent.getParcelableExtra("share_simple_info")

        setTitleResId(R.string.share_to_group_chat)

        // Opens the group creation screen without finishing this one, so back returns here.
        mBinding.container.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    CreateGroupChatActivity::class.java
                )
            )
        }

        // A tap opens the share dialog for the group's team chat, as the friend and club share
        // screens open theirs; without share info it does nothing.
        groupAdapter.itemClickListener = { _, _, group ->
            shareSimpleInfo?.let {
                // group.tid is passed as the session id with SessionTypeEnum.Team, and the avatar
                // and name go in as given. showNow commits the fragment at once, so the dialog is
                // attached before the click handler returns.
                ShareDialog.create(group.tid, SessionTypeEnum.Team, it, true, group.avatar, group.name).apply {
                    // Adds a prefixed id to the dialog's arguments, so a group with id 42 gives
                    // "group_42". requireArguments throws IllegalStateException if create set no
                    // arguments bundle.
                    requireArguments().putString("group_id", "group_${group.id}")
                    // Any dismissal of the dialog also finishes this activity.
                    dismissCallback = { finish() }
                }.showNow(supportFragmentManager, "ChatShareDialogFragment")
            }
        }

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShareToGroupChatActivity)
            adapter = groupAdapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onRetry = { groupAdapter.retry() }
                ))
        }

        mBinding.refreshLayout.apply {
            setColorSchemeResources(R.color.main)
            setOnRefreshListener {
                lifecycleScope.launch {
                    groupAdapter.refresh()
                }
            }
        }

        // The load states drive the spinner and the hint; the group pages reach the adapter.
        lifecycleScope.launchWhenStarted { with(ShareToGroupInitViewCoroutine(this@ShareToGroupChatActivity)) { invoke() } }
        // Runs alongside the coroutine above, and each one pauses on its own while the screen is
        // stopped.
        lifecycleScope.launchWhenStarted { with(ShareToGroupRequestCoroutine(this@ShareToGroupChatActivity)) { invoke() } }
    }
}
