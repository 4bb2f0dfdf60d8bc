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
import adapter.ShareGroupAdapter
import app.message.MessageViewModel
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.RefreshListBinding2

@Router(scheme = "qianyan", host = "app", path = "/app/share_to_group_chat")
@AndroidEntryPoint
class ShareToGroupChatActivity : Hilt_ShareToGroupChatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }


    private lateinit var mBinding: RefreshListBinding2

    private val viewModel: MessageViewModel by viewModels()
    private val adapter by lazy { ShareGroupAdapter() }

    private var shareInfo: ShareSimpleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RefreshListBinding2.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Null when the intent lacks the extra. Each tapped group receives the same value.
        shareInfo = intent.getParcelableExtra("share_simple_info")

        setTitleResId(R.string.share_to_group_chat)

        // Opens group chat creation without waiting for a result.
        mBinding.container.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    CreateGroupChatActivity::class.java
                )
            )
        }

        // A tap shares straight away, with no confirmation.
        adapter.itemClickListener = { group ->
            viewModel.shareToGroup(group, shareInfo)
        }

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShareToGroupChatActivity)
            adapter = this@ShareToGroupChatActivity.adapter.withLoadStateFooter(
                LoadStateFooterAdapter(
                    onItemClick = { this@ShareToGroupChatActivity.adapter.retry() }
                ))
        }

        mBinding.refreshLayout.apply {
            setColorSchemeResources(R.color.main)
            // Pull to refresh reloads the group list from its first page.
            setOnRefreshListener {
                lifecycleScope.launch {
                    adapter.refresh()
                }
            }
        }

        // Only a non-null doubleQueueList is submitted. A newer pager replaces the older one.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                state.doubleQueueList?.let { adapter.submitData(it) }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Starts the single group-chat request. Its result reaches the adapter through state.
            viewModel.getGroupChats()
        }
    }
}
