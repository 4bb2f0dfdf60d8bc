/*
 * Lets the user pick one member of a group or club chat as its manager, or replace the current
 * one, and sends that choice to the server. initView reads the group details, session type, target
 * id and current manager id from the launch intent. initData builds the displayed member list with
 * the existing manager pinned first, and the search box filters that list into searchList. A tap
 * marks one member as selected. The title-bar menu then asks for confirmation and calls request,
 * which finishes the activity once the server accepts.
 */
package com.zhy.qianyan.chatroom.activity

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.adapter.ChooseManagerAdapter
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.KeyBoardUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomTitleBar
import android.widget.EditText

class ChooseManagerActivity : BaseActivityKt() {
    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val etSearch: EditText get() = findViewById(R.id.etSearch)
    private val tvEmpty: TextView get() = findViewById(R.id.tvEmpty)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)

    /**
     * Stays 0 when the launch intent has no "managerId" extra, so no member is treated as the
     * current manager unless its user_id is 0.
     */
    private var managerId = 0
    private lateinit var mAdapter: ChooseManagerAdapter
    private var isSearch = false
    private var oldMangerUser = UserBean()
    /**
     * The member currently ticked; setManager treats a user_id of 0 as nothing picked.
     */
    private var setMangerUser = UserBean()
    private lateinit var sessionTypeEnum: SessionTypeEnum
    private lateinit var targetId: String
    private var groupDetailBean: GroupDetailBean? = null
    /**
     * list holds the raw group members, users is the sorted list shown normally, and searchList is
     * rebuilt on each query from the same UserBean objects held in users.
     */
    private lateinit var list: List<UserBean>
    private lateinit var users: MutableList<UserBean>
    private lateinit var searchList: MutableList<UserBean>
    /**
     * mAdapter must exist before initView attaches it to the RecyclerView and before setListener
     * registers its click listener.
     */
    public override fun initOperate() {
        mAdapter = ChooseManagerAdapter(this)
    }

    override fun initView() {
        // The non-null casts throw if the extras are missing, and the !! below throws if the group
        // has no members list.
        groupDetailBean = intent.getSerializableExtra("object") as GroupDetailBean
        sessionTypeEnum = intent.getSerializableExtra("conversationType") as SessionTypeEnum
        targetId = intent.getStringExtra("targetId")
        managerId = intent.getIntExtra("managerId", 0)
        list = groupDetailBean?.members!!
        titleBar.setTitle("选择管理员")
        titleBar.setMenuName(R.string.done)
        titleBar.setMenuNameColor(R.color.menu_normal_color)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        etSearch.setHint("搜索")
        etSearch.inputType = InputType.TYPE_CLASS_TEXT
        etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    override fun initData() {
        if (list.isEmpty()) {
            return
        }
        users = ArrayList()
        for (member in list) {
            // Falls back to user_name so that search matching and the confirmation dialog can
            // always read nickname.
            member.nickname = if (TextUtils.isEmpty(member.nickname)) member.user_name else member.nickname
            // The current manager is held back for pinning, and the signed-in user is left out
            // entirely, so neither appears in the sorted part.
            if (member.user_id == managerId) {
                oldMangerUser = member
            } else if (member.user_id != UserInfo.getUserInfo().userId) {
                users.add(member)
            }
        }
        // Negating activity sorts highest first: with activities 5 and 9 the keys are -5 and -9,
        // so the member with 9 comes first.
        users.sortWith(Comparator { o1: UserBean, o2: UserBean -> (-o1.activity).compareTo(-o2.activity) })
        // Re-inserting at index 0 after the sort keeps the existing manager at the top regardless
        // of activity.
        if (oldMangerUser.user_id > 0) {
            mAdapter.setManagerId(oldMangerUser.user_id)
            users.add(0, oldMangerUser)
        }
        mAdapter.updateData(users)
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(v: View) {
                finish()
            }

            override fun onSettingClicked(v: View?) {
            }

            override fun onMenuClicked(v: View) {
                setManager()
            }
        })
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The list is re-filtered on every keystroke, and trimming means a whitespace-only
                // query restores the full list.
                searchUser(s.toString().trim())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(this@ChooseManagerActivity, etSearch)
                    return true
                }
                return false
            }
        })
        mAdapter.setOnUserClickListener(object : ChooseManagerAdapter.OnUserClickListener {
            override fun onUserClick(userBean: UserBean) {
                // The previous pick is cleared before the new one is stored, so at most one member
                // carries isSelected at a time.
                if (setMangerUser.user_id > 0) {
                    setItemSelected(false)
                }
                setMangerUser = userBean
                setItemSelected(true)
                // The menu colour changes once a member is chosen.
                titleBar.setMenuNameColor(R.color.text_color3)
            }
        })
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KeyBoardUtils.closeKeyboard(this@ChooseManagerActivity, etSearch)
            }
        })
    }

    /**
     * Adapter positions must match the list currently shown. While searching, only searchList
     * indices are notified, because notifying by users indices would refresh the wrong rows. The
     * flag itself lands on the shared objects in both lists.
     */
    fun setItemSelected(isSelected: Boolean) {
        for ((index, user) in users.withIndex()) {
            if (setMangerUser.user_id == user.user_id) {
                user.isSelected = isSelected
                if (!isSearch) {
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
        if (isSearch) { // 搜索数据中
            for ((index, user) in searchList.withIndex()) {
                if (setMangerUser.user_id == user.user_id) {
                    user.isSelected = isSelected
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    fun setManager() {
        // Confirming without a pick does nothing.
        if (setMangerUser.user_id == 0) {
            return
        }
        if (oldMangerUser.user_id > 0) { // 更换
            // Names longer than three characters are cut to three plus "...", so "Alice" becomes
            // "Ali...". The spans then run from 3 to 9, covering the name after the
            // three-character prefix, and from 13 to 15, which falls on the "3天" part.
            var name = oldMangerUser.nickname
            if (name.length > 3) {
                name = name.substring(0, 3) + "..."
            }
            CustomDialog.showDialog(this, StringUtils.getDialogSpannable(
                    "更换后" + name + "将无法在3天内重新设置为管理员，是否更换？",
                    3, name.length + 3, name.length + 7, name.length + 9), object : CustomDialog.DialogListener {
                override fun onPositiveListener() {
                    request()
                }

                override fun onNegativeListener() {}
            })
        } else {
            CustomDialog.showDialog(this, StringUtils.getDialogSpannable(
                    "添加管理员\n确认将该用户添加为管理员", 2, 5), object : CustomDialog.DialogListener {
                override fun onPositiveListener() {
                    request()
                }

                override fun onNegativeListener() {}
            })
        }
    }

    /**
     * targetId carries a "club_" or "group_" prefix, and the rest must parse as an Int or toInt
     * throws. Both branches send the same request with the new and old manager ids.
     */
    fun request() {
        showDialogLoading()
        val clubId: Int
        if (ChatUtil.isClub(targetId)) {
            clubId = targetId.replace("club_", "").toInt()
            (ChatRepository.getInstance().setManager(clubId, setMangerUser.user_id, oldMangerUser.user_id, object : OnRepositoryCallback<BaseApiBean?> {
                override fun onSuccess(response: BaseApiBean?) {
                    hideDialogLoading()
                    // Only a successful call closes the screen; on failure the loading dialog is
                    // hidden and the selection stays, so the user can confirm again.
                    finish()
                }

                override fun onFailure(t: Throwable) {
                    hideDialogLoading()
                }
            }))
        } else {
            clubId = targetId.replace("group_", "").toInt()
            (ChatRepository.getInstance().setManager(clubId, setMangerUser.user_id, oldMangerUser.user_id, object : OnRepositoryCallback<BaseApiBean?> {
                override fun onSuccess(response: BaseApiBean?) {
                    hideDialogLoading()
                    finish()
                }

                override fun onFailure(t: Throwable) {
                    hideDialogLoading()
                }
            }))
        }
    }

    fun searchUser(name: String) {
        searchList = ArrayList()
        // 搜索的是群组内的成员，循环遍历与群昵称比较
        isSearch = false
        if (TextUtils.isEmpty(name)) {
            tvEmpty.visibility = View.GONE
            mAdapter.updateData(users)
            return
        }
        isSearch = true
        for (user in users) {
            // The match is a case-sensitive substring test on the nickname.
            if (user.nickname.contains(name)) {
                searchList.add(user)
            }
        }
        if (searchList.isEmpty()) {
            tvEmpty.visibility = View.VISIBLE
            val tip = "没有找到\"" + name + "\"相关成员"
            // The opening "没有找到\"" is five characters, so for the query "ab" the span runs from 5
            // to 7 and covers exactly the query text.
            tvEmpty.text = StringUtils.getDialogSpannable(tip, 5, 5 + name.length)
        } else {
            tvEmpty.visibility = View.GONE
        }
        mAdapter.updateData(searchList)
    }

    override fun getLayoutId(): Int {
        return R.layout.remind_member_layout
    }
}
