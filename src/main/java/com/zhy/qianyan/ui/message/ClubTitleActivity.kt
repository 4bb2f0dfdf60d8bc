/*
 * Shows a club's titles as a wrapping tag grid and a list, with editing enabled for owners.
 * onCreate reads the group id and owner flag from the intent, derives groupKey through ClubCache,
 * and sets up the title bar with a save action and both recyclers. It then observes uiState
 * through ClubTitleDataHandler and asks the view model to load the titles. The public mutable
 * fields can be read and written by the listener and handler objects built with this activity.
 * onBackPressed reports RESULT_OK only when resultChanged has been set to true.
 */
package com.zhy.qianyan.ui.message

import android.view.View
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ClubTitle
import androidx.lifecycle.Observer

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ClubTitleAdapter
import adapter.ClubTitleListAdapter
import app.cache.ClubCache
import com.didi.drouter.annotation.Router
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zhy.qianyan.R
import app.ui.binding.ClubTitleBinding
import app.message.ClubTitleDataHandler
import app.message.ClubTitleEditListener
import app.message.ClubTitleSaveClick
import app.message.ClubTitleSaveClickListener
import app.message.ClubTitleSelectListener
import app.message.MessageViewModel

@Router(scheme = "qianyan", host = "app", path = "/app/club_title")
class ClubTitleActivity : Hilt_ClubTitleActivity() {

    lateinit var binding: ClubTitleBinding
    val viewModel by viewModels<MessageViewModel>()
    val adapter by lazy {
        ClubTitleAdapter()
    }
    val listAdapter by lazy {
        ClubTitleListAdapter()
    }
    @JvmField var loaded = false
    @JvmField var resultChanged = false
    @JvmField var groupId: String = ""
    var isOwner = false
    @JvmField var groupKey: String = ""
    @JvmField var selectedIndex: Int = -1
    @JvmField var pendingIndex: Int = -1

    /**
     * setResult must run before super finishes the activity, or the caller would not receive
     * RESULT_OK.
     */
    override fun onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClubTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An empty id is still passed to toClubId and loadClubTitle when the extra is missing.
        groupId = intent.getStringExtra("group_id") ?: ""
        isOwner = intent.getBooleanExtra("is_owner", false)
        groupKey = ClubCache.toClubId(groupId)

        binding.titleBar.apply {
            setTitle("社团头衔")
            setMenuText(R.string.save)
            setMenuTextColor(R.color.text_hint)
            setListeners(
                backListener = { onBackPressed() },
                menuTextListener = ClubTitleSaveClick(this@ClubTitleActivity)::invoke
            )
        }

        val flexboxLayoutManager = FlexboxLayoutManager(this@ClubTitleActivity)
        // Row direction with wrapping makes tags flow onto new lines, and STRETCH gives the items
        // in each line the same height.
        flexboxLayoutManager.apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
        }
        binding.tagRecycler.apply {
            layoutManager = flexboxLayoutManager
            adapter = this@ClubTitleActivity.adapter
        }

        binding.saveSwitch.setOnClickListener(ClubTitleSaveClickListener(this))

        binding.actionText.text = if (isOwner) {
            "设置社团头衔"
        } else {
            "社团头衔规则"
        }

        binding.listRecycler.apply {
            layoutManager = LinearLayoutManager(this@ClubTitleActivity)
            adapter = listAdapter
        }
        // Cast to the adapter's function type so it can be assigned as the click callback.
        adapter.itemClickListener = ClubTitleSelectListener(this) as (View, Int, ChooseBean<ClubTitle>) -> Unit
        // Only owners get a list click handler, so taps on list rows do nothing here for other
        // members.
        if (isOwner) {
            listAdapter.itemClickListener = ClubTitleEditListener(this)::invoke
        }

        // The observer is registered before the load request, so the handler sees the result of
        // loadClubTitle.
        viewModel.uiState.observe(this, Observer(ClubTitleDataHandler(this, 0)::invoke))
        viewModel.loadClubTitle(groupId)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
