/*
 * Shows a club's title list and the titles the current user has acquired, and lets the user pick
 * one to wear, toggle whether a title is shown, and, as owner, rename titles. initOperate reads
 * the group id and owner flag, initData asks the view model for the titles, and the LiveData
 * observers fill both lists and handle each save result. Save, the show-title switch and the
 * owner's rename dialog each call the view model, and the flags isFinish and isNeedRefreshList
 * carry state from those calls to the observers and to onDestroy.
 */
package com.zhy.qianyan.chatroom.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.chatroom.adapter.ClubTitleAdapter
import com.zhy.qianyan.chatroom.adapter.ClubTitleMineAdapter
import com.zhy.qianyan.chatroom.bean.ClubTitleBean
import com.zhy.qianyan.chatroom.viewmodel.ClubTitleViewModel
import com.zhy.qianyan.im.repository.local.ClubTitleDBManager
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomTitleBar
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ClubTitleActivity : BaseActivityKt(), View.OnClickListener {
    /**
     * Each of these getters calls findViewById on every access, so the views exist only after the
     * layout from getLayoutId has been set.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val tvClubTitleTip: TextView get() = findViewById(R.id.tvClubTitleTip)
    private val ivSwitchClubTitle: ImageView get() = findViewById(R.id.ivSwitchClubTitle)
    private val rvClubTitle: RecyclerView get() = findViewById(R.id.rvClubTitle)
    private val rvMineClubTitle: RecyclerView get() = findViewById(R.id.rvMineClubTitle)

    override fun getLayoutId(): Int = R.layout.activity_club_title
    private var mDialog: BottomSheetDialog? = null
    private val viewModel: ClubTitleViewModel by viewModels()
    private lateinit var mGroupId: String
    private lateinit var mTitleAdapter: ClubTitleAdapter
    private var mMineAdapter = ClubTitleMineAdapter()
    private var mIsOwner = false
    private var mIsShowTitle = false
    /**
     * Id of the title the user has picked in the acquired grid; Save sends it.
     */
    private var mCurrentClubTitleId = 0
    /**
     * Id worn when the data first loaded; the show-title switch sends this one, not the current
     * pick.
     */
    private var mInitialClubTitleId = 0
    /**
     * True only while a Save request is pending, so a successful response closes the screen for
     * Save but not for the switch.
     */
    private var isFinish = false
    /**
     * Set after any successful save; onDestroy then posts RxBus event 2039.
     */
    private var isNeedRefreshList = false

    override fun initOperate() {
        // Both values come from the extras that start() puts on the intent, and the title adapter
        // is built with the owner flag.
        mGroupId = intent.getStringExtra(NAME_GROUP_ID)
        mIsOwner = intent.getBooleanExtra(NAME_IS_OWNER, false)
        mTitleAdapter = ClubTitleAdapter(mIsOwner)
    }

    override fun initView() {
        MobClickAgentUtil.onEvent(this, "775", "进入设置头衔页面")
        titleBar.apply {
            setTitle("社团头衔")
            setMenuName("保存")
            setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
                override fun onBackClicked(v: View?) {
                    finish()
                }

                override fun onMenuClicked(v: View?) {
                    showDialogLoading()
                    isFinish = true
                    viewModel.selectedClubTitle(mGroupId, mCurrentClubTitleId, mIsShowTitle)
                }

                override fun onSettingClicked(v: View?) {
                }
            })
        }
        // The acquired titles wrap in rows like tags, while the full title list is a plain
        // vertical list.
        rvMineClubTitle.apply {
            layoutManager = FlexboxLayoutManager(this@ClubTitleActivity).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.STRETCH
            }
            adapter = mMineAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        rvClubTitle.apply {
            layoutManager = LinearLayoutManager(this@ClubTitleActivity)
            adapter = mTitleAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        tvClubTitleTip.text = if (mIsOwner) "设置社团头衔" else "社团头衔规则"
        ivSwitchClubTitle.setOnClickListener(this@ClubTitleActivity)
        RxBus.getDefault().post(RxBusEvent(2040, false))
    }

    override fun initData() {
        showDialogLoading()
        viewModel.getClubTitle(mGroupId)
    }

    override fun initObserver() {
        viewModel.getClubTitleSuccessLiveData.observe(this, Observer {
            hideDialogLoading()
            // If the club has no titles, nothing is filled in. Both ids stay 0 and the switch keeps
            // its layout default.
            if (it.clubUserTitles.isEmpty()) return@Observer
            mTitleAdapter.setList(it.clubUserTitles)
            mMineAdapter.let { adapter ->
                adapter.setList(it.acquiredList)
                // Finds the index of the worn title; if no id matches, index 0 is highlighted.
                // With acquired ids [5, 8, 9] and selected 8, position 1 is highlighted.
                var selected = 0
                it.acquiredList.forEachIndexed { index, title ->
                    if (title.id == it.selected) {
                        selected = index
                    }
                }
                adapter.setSelectedPosition(selected)
            }
            // A selected id of 0 means nothing is worn, so the first acquired title is used, or
            // none (0) when no title is acquired yet.
            mCurrentClubTitleId = if (it.selected != 0) it.selected else it.acquiredList.firstOrNull()?.id ?: 0
            mInitialClubTitleId = mCurrentClubTitleId
            // The server value is_title 1 means shown; any other value is treated as hidden.
            mIsShowTitle = it.is_title == 1
            setShowTitleSwitch(mIsShowTitle)
        })
        viewModel.getClubTitleFailLiveData.observe(this, Observer {
            hideDialogLoading()
            ToastUtil.showShort(this, "获取社团头衔失败，请重试")
            // A failed load leaves nothing to edit, so the screen closes.
            finish()
        })
        viewModel.selectedClubTitleSuccessLiveData.observe(this, Observer {
            hideDialogLoading()
            // Return codes 0 and 2 and 3 show an error toast and cancel the pending close; any
            // other code counts as success.
            when (it.return_code) {
                0, 2 -> {
                    isFinish = false
                    ToastUtil.showShort(this, "佩戴头衔失败，请重试")
                }
                3 -> {
                    isFinish = false
                    ToastUtil.showShort(this, "该头衔您未获取")
                }
                else -> {
                    // Set on every success, including those from the switch, so the caller is told
                    // to refresh when the screen closes.
                    isNeedRefreshList = true
                    if (isFinish) {
                        ToastUtil.showShort(this, "保存成功")
                        finish()
                    }
                }
            }
        })
        viewModel.selectedClubTitleFailLiveData.observe(this, Observer {
            isFinish = false
            hideDialogLoading()
            ToastUtil.showShort(this, "佩戴头衔失败，请重试")
        })
        // Result of an owner renaming a title through the edit dialog.
        viewModel.setClubTitlesSuccessLiveData.observe(this, Observer {
            hideDialogLoading()
            when (it.return_code) {
                0, 2 -> ToastUtil.showShort(this, "设置社团头衔失败，请重试")
                1 -> {
                    mDialog?.dismiss()
                    isNeedRefreshList = true
                    MobClickAgentUtil.onEvent(this, "775", "头衔-编辑完成")
                    ToastUtil.showShort(this, "设置社团头衔成功")
                    // On code 1, the new name is written into the matching item of both lists in
                    // place, each changed row is redrawn, and the name is stored through
                    // ClubTitleDBManager, so nothing is reloaded from the server.
                    if (mNewClubTitleTitle.isNotEmpty() && mNewClubTitleId != 0) {
                        mMineAdapter.data.forEachIndexed { index, clubTitle ->
                            if (clubTitle.id == mNewClubTitleId) {
                                clubTitle.title = mNewClubTitleTitle
                                // Adapter positions include header rows, so the header count is
                                // added to the data index.
                                mMineAdapter.notifyItemChanged(index + mMineAdapter.headerLayoutCount)
                            }
                        }
                        mTitleAdapter.data.forEachIndexed { index, clubTitle ->
                            if (clubTitle.id == mNewClubTitleId) {
                                clubTitle.title = mNewClubTitleTitle
                                mTitleAdapter.notifyItemChanged(index + mMineAdapter.headerLayoutCount)
                            }
                        }
                        ClubTitleDBManager.insertOrUpdate(
                            groupId = mGroupId,
                            titleId = mNewClubTitleId,
                            title = mNewClubTitleTitle
                        )
                    }
                }
                3 -> ToastUtil.showShort(this, "非社长没有权限修改")
                4 -> ToastUtil.showShort(this, "不可输入表情！请重新输入")
            }
        })
        // A failed rename only clears the loading dialog; the edit dialog stays open with its
        // text.
        viewModel.setClubTitlesFailLiveData.observe(this, Observer {
            hideDialogLoading()
        })
    }

    override fun setListener() {
        // Only owners get a click listener on the full list; for others it cannot be tapped to
        // edit.
        if (mIsOwner) {
            mTitleAdapter.setOnItemClickListener { adapter, _, position ->
                MobClickAgentUtil.onEvent(this, "775", "头衔-编辑")
                val clubTitle = adapter.getItem(position) as ClubTitleBean.Title
                showEditClubTitle(clubTitle)
            }
        }

        // Picking an acquired title only updates local state and the highlight; nothing is sent
        // until Save.
        mMineAdapter.setOnItemClickListener { adapter, _, position ->
            MobClickAgentUtil.onEvent(this, "775", "选择-头衔")
            val clubTitle = adapter.getItem(position) as ClubTitleBean.Title
            mCurrentClubTitleId = clubTitle.id
            mMineAdapter.setSelectedPosition(position)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            ivSwitchClubTitle -> {
                // The switch icon flips before the request is sent, and it is not reverted if the
                // request fails.
                mIsShowTitle = !mIsShowTitle
                if (mIsShowTitle) {
                    MobClickAgentUtil.onEvent(this, "775", "是否展示头衔-开启")
                } else {
                    MobClickAgentUtil.onEvent(this, "775", "是否展示头衔-关闭")
                }
                setShowTitleSwitch(mIsShowTitle)
                showDialogLoading()
                // Clearing isFinish keeps a successful switch response from closing the screen.
                isFinish = false
                viewModel.selectedClubTitle(mGroupId, mInitialClubTitleId, mIsShowTitle)
            }
        }
    }

    override fun onDestroy() {
        // Posted in onDestroy, so the event goes out however the screen is left, by back, Save or
        // a load failure.
        if (isNeedRefreshList) {
            RxBus.getDefault().post(RxBusEvent(2039))
        }
        super.onDestroy()
    }

    private fun setShowTitleSwitch(isShow: Boolean) {
        ivSwitchClubTitle.setImageResource(if (isShow) R.mipmap.btn_choose else R.mipmap.btn_nor)
    }

    companion object {
        private const val NAME_GROUP_ID = "name_group_id"
        private const val NAME_IS_OWNER = "name_is_owner"
        /**
         * Puts the group id and owner flag on the intent under the keys that initOperate reads.
         */
        fun start(context: Context, groupId: String, isOwner: Boolean) {
            val intent = Intent(context, ClubTitleActivity::class.java)
            intent.putExtra(NAME_GROUP_ID, groupId)
            intent.putExtra(NAME_IS_OWNER, isOwner)
            context.startActivity(intent)
        }
    }

    /**
     * Builds a bottom sheet to rename one title; the typed text and the title's id are held in
     * mNewClubTitleId and mNewClubTitleTitle until the server replies.
     */
    private fun showEditClubTitle(clubTitle: ClubTitleBean.Title) {
        BottomSheetDialog(this, R.style.BottomDialogTheme2).apply {
            mDialog = this
            // Closing the sheet clears the pending rename, so text from one edit is not carried
            // into the next.
            setOnDismissListener {
                mNewClubTitleId = 0
                mNewClubTitleTitle = ""
            }
            setContentView(R.layout.dialog_bottom_edit_club_title)
            // If any view is missing from the layout, the method returns before show(), and the
            // sheet is never displayed though mDialog already points to it.
            val etTitle: EditText = findViewById(R.id.etTitle) ?: return
            val tvLevel: TextView = findViewById(R.id.tvSweat) ?: return
            val tvCommit: TextView = findViewById(R.id.tvComment) ?: return
            val tvInputNum: TextView = findViewById(R.id.tvCount) ?: return
            etTitle.apply {
                // The current name is shown as a hint, not as text, so the field starts empty.
                setHint(clubTitle.title)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Non-empty text shows the count against 6, for example "3/6", and turns
                        // the commit button active; empty text hides the count and greys the
                        // button.
                        if (s.isNotEmpty()) {
                            tvInputNum.visibility = View.VISIBLE
                            tvInputNum.text = "${s.length}/6"
                            tvCommit.setTextColor(Color.parseColor("#B89AFF"))
                            tvCommit.isClickable = true
                        } else {
                            tvInputNum.visibility = View.GONE
                            tvCommit.setTextColor(Color.parseColor("#E0D3FF"))
                            tvCommit.isClickable = false
                        }
                        mNewClubTitleTitle = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }
            // Shows the title's min and max range, for example "1-5".
            tvLevel.text = "${clubTitle.min}-${clubTitle.max}"
            mNewClubTitleId = clubTitle.id
            tvCommit.setOnClickListener {
                // Empty text is ignored here, so tapping commit before typing sends nothing.
                if (mNewClubTitleTitle.isNotEmpty()) {
                    showDialogLoading()
                    viewModel.setClubTitles(mGroupId, mNewClubTitleId, mNewClubTitleTitle)
                }
            }
            show()

        }
    }

    /**
     * The id of the title being renamed, 0 when no edit dialog is open.
     */
    private var mNewClubTitleId = 0
    var mNewClubTitleTitle = ""
}
