/*
 * Shows a paged list of the user's followed users, or of search results for the typed text, and
 * opens a ChatSendDialog so the details from the launching intent can be sent to the picked
 * person. initData reads the intent extras and then calls refresh on the list. onRefresh,
 * onLoadMore and the search key each pick searchUser or getMyFollowUser depending on whether the
 * trimmed search text is empty. Results come back through usersLiveData. The shared page field
 * decides whether they replace the list or are appended to it, so page must be set before each
 * request.
 */
package com.zhy.qianyan.im.activity

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.adapter.MineFriendAdapter
import com.zhy.qianyan.im.viewmodel.FriendModel
import com.zhy.qianyan.utils.KeyBoardUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ChatSendDialog
import com.zhy.qianyan.view.CustomEmptyView
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.xrecycleview.XRecyclerView

class ChooseFriendActivity : BaseVMActivity<FriendModel>(), XRecyclerView.LoadingListener {
    /**
     * Rows gathered across pages: replaced on page 0 and appended to on later pages.
     */
    private var list = mutableListOf<UserBean>()

    private lateinit var mAdapter: MineFriendAdapter

    /**
     * Zero-based page index. The observer reads its current value, not the value the request was
     * made with.
     */
    private var page : Int = 0
    /**
     * Analytics id sent with click and search events and passed to the dialog. initData overwrites
     * it from type, and any type outside 1–5 keeps "31".
     */
    private var umengId = "31"

    private var imageUrl = ""
    private var title = ""

    private var type  = 0
    /**
     * id, shopId, price and createUserid stay 0 when the intent lacks the extra. They are only
     * forwarded to the dialog.
     */
    private var id = 0
    private var shopId = 0
    private var price = 0
    private var createUserid = 0
    /**
     * Assigned only in the click handler, and each click builds a new dialog.
     */
    private lateinit var mChatSendDialog: ChatSendDialog

    override fun getLayoutId(): Int {
            return R.layout.choose_friend_layout
    }

    override fun providerVMClass(): Class<FriendModel> {
        return FriendModel::class.java
    }

    override fun initOperate() {
        // initView attaches mAdapter to the list, so it must be created before initView runs.
        mAdapter = MineFriendAdapter(this)
        mAdapter.showActiveTime()
    }

    override fun initView() {
        titleBar.setTitle("选择好友" )
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.setLoadingListener(this)
        mRecyclerView.setRefreshProgressStyle(22)
        mRecyclerView.setLoadingMoreProgressStyle(22)
        etSearch.setHint(R.string.search_qy_friend)
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT)
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
    }

    override fun initData() {
        id = intent.getIntExtra("id",0)
        shopId = intent.getIntExtra("shopId",0)
        // imageUrl and title stay empty when the extra is absent. The !! throws if the extra is
        // present but getStringExtra returns null.
        if(intent.hasExtra("imageUrl")){
            imageUrl = intent.getStringExtra("imageUrl")!!
        }
        if(intent.hasExtra("title")){
            title = intent.getStringExtra("title")!!
        }
        type = intent.getIntExtra("type",0)
        // Maps type to the analytics id. For example, type 3 gives "240".
        when(type){
            1 -> {
                umengId = "31"
            }
            2 ->{
                umengId = "170"
            }
            3 -> {
                umengId = "240"
            }
            4 -> {
                umengId = "752"
            }
            5 -> {
                umengId = "787"
            }
        }
        price = intent.getIntExtra("price",0)
        createUserid = intent.getIntExtra("createUserid",0)
        // Called after all extras are read, so any load or dialog started later sees the intent's
        // values.
        mRecyclerView.refresh()

    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(v: View) {
                finish()
            }

            override fun onSettingClicked(v: View?) {
            }

            override fun onMenuClicked(v: View) {
            }
        })

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change of scroll state hides the keyboard.
                KeyBoardUtils.closeKeyboard(this@ChooseFriendActivity, etSearch)
            }
        })
        mAdapter.setOnUserClickListener(object :MineFriendAdapter.OnUserClickListener{
            override fun onUserClick(userBean: UserBean) {
                MobClickAgentUtil.onEvent(this@ChooseFriendActivity,umengId,"选择好友")
                // user_id is passed as both id arguments. The finish() lambda lets the dialog
                // close this screen.
                mChatSendDialog = ChatSendDialog(this@ChooseFriendActivity,userBean.user_id.toString(),userBean.user_id.toString(),userBean.nickname,
                    SessionTypeEnum.P2P,type,{finish()})
                mChatSendDialog.setShopId(shopId)
                mChatSendDialog.setPrice(price)
                mChatSendDialog.setCreateUserid(createUserid)
                // The dialog is configured with the setters and initData before showLoading is
                // called.
                mChatSendDialog.initData(userBean,id = id,title = title,imageUrl = imageUrl,umengId = umengId)
                mChatSendDialog.showLoading()
            }
        })
        // The watcher does nothing, so typing alone never searches. A search starts only on the
        // search key, a refresh or a load-more.
        etSearch.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        etSearch.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    MobClickAgentUtil.onEvent(this@ChooseFriendActivity,umengId,"好友-搜索")
                    // Trimming drops every character up to and including a space, so "  ab "
                    // searches "ab". Blank text falls back to refresh, which loads followed users.
                    if (etSearch.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        page = 0
                        mViewModel.searchUser(page,etSearch.text.toString().trim { it <= ' ' })
                    }else{
                        mRecyclerView.refresh()
                    }
                    KeyBoardUtils.closeKeyboard(this@ChooseFriendActivity, etSearch)
                    // Returning true consumes only the search action. Other actions return false
                    // and get default handling.
                    return true
                }
                return false
            }

        })
    }

    override fun startObserve() {
        super.startObserve()
        // On page 0 the adapter gets the response itself, and list holds a copy of it. The empty
        // view is updated only on page 0.
        mViewModel.usersLiveData.observe(this,Observer<List<UserBean>>{userBeans->
            if(page==0){
                list = userBeans.toMutableList()
                mEmptyView.setEmptyView(list)
                mAdapter.updateData(userBeans)
                mRecyclerView.refreshComplete()
            }else{
                // Later pages are appended. For example, 20 rows from page 0 and 20 from page 1
                // give the adapter 40.
                list.addAll(userBeans.toMutableList())
                mAdapter.updateData(list)
                mRecyclerView.loadMoreComplete()
            }
        })
    }

    override fun onRefresh() {
        // page is reset before the request, so the response replaces the list.
        page = 0
        if(etSearch.text.toString().trim { it <= ' ' }.isNotEmpty()){
            mViewModel.searchUser(page,etSearch.text.toString().trim { it <= ' ' })
        }else{
            mViewModel.getMyFollowUser(page)
        }
    }

    override fun onLoadMore() {
        // page is incremented before the request, so going from 0 to 1 asks for the second page
        // and the result is appended.
        page += 1
        if(etSearch.text.toString().trim { it <= ' ' }.isNotEmpty()){
            mViewModel.searchUser(page,etSearch.text.toString().trim { it <= ' ' })
        }else{
            mViewModel.getMyFollowUser(page)
        }
    }

    override fun rxCall(event: RxBusEvent) {
        // An RxBus event whose what is 2028 closes this screen.
        if(event.what == 2028){
            finish()
        }
    }

    // the layout's views, looked up by their ids
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    /**
     * Each read calls findViewById again, because these are getters and nothing is cached.
     */
    private val mRecyclerView: XRecyclerView get() = findViewById(R.id.mRecyclerView)
    private val etSearch: EditText get() = findViewById(R.id.etSearch)
    private val mEmptyView: CustomEmptyView get() = findViewById(R.id.mEmptyView)
}
