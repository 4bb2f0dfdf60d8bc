/*
 * Lets the user pick one other member of a group and returns that member's id and nickname to the
 * calling activity. start launches it for a result, passing the group id as an extra. initData
 * loads the group's members through Repository into users, and each search filters users by
 * nickname into the shared adapter. initOperate must run before initView and setListener, because
 * both read the lateinit mAdapter it creates. Tapping a member sets RESULT_OK with the extras
 * "object" and "object2", then finishes.
 */
package com.zhy.qianyan.im.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.adapter.MineFriendAdapter
import com.zhy.qianyan.im.repository.Repository
import com.zhy.qianyan.utils.KeyBoardUtils
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.view.CustomTitleBar


class RemindMemberActivity: BaseActivityKt() {
    override fun initOperate() {
        groupId = intent.getStringExtra(NAME_GROUP_ID)
        mAdapter = MineFriendAdapter(this)
    }

    override fun initView() {
        titleBar.setTitle("选择提醒的人")

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter

        etSearch.hint = "搜索"
        etSearch.inputType = InputType.TYPE_CLASS_TEXT
        etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    override fun initData() {
        // If members is null, users stays empty, so the list shows nothing and every search falls
        // through to the not-found message.
        Repository.getInstance().getNIMGroupInfo(groupId, { groupInfo, aBoolean ->
            val mbs = groupInfo.members
            if (null != mbs) {
                list = mbs
                if (list.isNotEmpty()) {
                    users = ArrayList()
                    for (i in list) {
                        // An empty nickname falls back to user_name, so the search filter and the
                        // returned "object2" both see a usable name.
                        i.nickname = if (TextUtils.isEmpty(i.nickname)) i.user_name else i.nickname
                        // Leaving out the signed-in user keeps them from being shown, found or
                        // picked.
                        if (i.user_id != UserInfo.getUserInfo().userId) {
                            users.add(i)
                        }
                    }
                    mAdapter.updateData(users)
                }
            }
        })
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(viewBack: View) {
                finish()
            }

            override fun onMenuClicked(viewMenu: View) {}
            override fun onSettingClicked(view: View?) {
            }
        })

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The list is filtered again on every keystroke. A blank or all-space query trims
                // to "", which every nickname contains, so it restores the full list.
                searchUser(charSequence.toString().trim())
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        })
        etSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索的时候隐藏软件盘
                KeyBoardUtils.closeKeyboard(this@RemindMemberActivity, etSearch)
                // Returning true consumes the search action; other actions are passed on.
                true
            } else {
                false
            }
        }
        mAdapter!!.setOnUserClickListener(object : MineFriendAdapter.OnUserClickListener {
            override fun onUserClick(userBean: UserBean) {
                val intent = Intent()
                // The id is sent as a string, and the nickname is taken after the fallback applied
                // when members were loaded.
                intent.putExtra("object", userBean.user_id.toString() + "")
                intent.putExtra("object2", userBean.nickname)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This runs on every scroll state change, including the change back to idle.
                super.onScrollStateChanged(recyclerView, newState)
                //滑动联系人列表的时候，隐藏软件盘
                KeyBoardUtils.closeKeyboard(this@RemindMemberActivity, etSearch)
            }
        })
    }

    fun searchUser(name: String) {
        // A new list is built on each call, so earlier results never pile up.
        searchList = ArrayList<UserBean>()
        for (user in users) {
            val tempUserName = user.nickname
            // The match is a case-sensitive substring test. For example, "an" matches "Zhang", but
            // "AN" does not.
            if (tempUserName.contains(name)) {
                searchList.add(user)
            }
        }
        if (searchList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE)
            // The prefix before the name is five characters long, so the range 5 to 5 +
            // name.length covers exactly the searched name. For "ab", that is 5 to 7.
            var text = "没有找到\"" + name + "\"相关成员"
            tvEmpty.setText(StringUtils.getDialogSpannable(text, 5, 5 + name.length))
        } else {
            tvEmpty.setVisibility(View.GONE)
        }
        mAdapter.updateData(searchList)
    }

    override fun getLayoutId() = R.layout.remind_member_layout

    private lateinit var mAdapter:MineFriendAdapter
    private var groupId: String = ""
    private lateinit var list: List<UserBean>
    /**
     * users starts empty, so a search typed before the members load finds nothing.
     */
    private var users: MutableList<UserBean> = ArrayList()
    private lateinit var searchList:MutableList<UserBean>
    companion object {
        private const val NAME_GROUP_ID = "name_group_id"
        fun start(activity: Activity, groupId: String, requestCode: Int) {
            val i = Intent(activity, RemindMemberActivity::class.java)
            i.putExtra(NAME_GROUP_ID, groupId)
            activity.startActivityForResult(i, requestCode)
        }
    }

    // the layout's views, looked up by their ids
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    /**
     * Each access calls findViewById again instead of keeping the view.
     */
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val etSearch: EditText get() = findViewById(R.id.etSearch)
    private val tvEmpty: TextView get() = findViewById(R.id.tvEmpty)
}
