/*
 * Shows the user's own article collections in a paged, pull-to-refresh list and sends taps to
 * other screens. The refresh and load-more listeners set currentPage and ask the view model for
 * that page. The observers in startObserve then replace or append the adapter data and call
 * setComplete, which reads the same currentPage to decide which loading indicator to close. A bus
 * event from the edit screen swaps one item in place, and the like button calls the repository
 * directly and adds to that item's count. The title-bar menu first runs a server check and then
 * either opens the creation screen or shows a dialog chosen by the returned status code.
 */
package com.zhy.qianyan.articleset.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.articleset.adapter.MineArticleAdapter
import com.zhy.qianyan.articleset.data.ArticleData
import com.zhy.qianyan.articleset.data.LikeResponse
import com.zhy.qianyan.articleset.net.ArticleRepository
import com.zhy.qianyan.articleset.viewmodel.ArticleSetModel
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.scrap.view.SpaceItemDecoration
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.CustomTitleBar
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.view.CustomEmptyView

class MineArticleActivity : BaseVMActivity<ArticleSetModel>() {
    /**
     * Each view property is a getter, so every access calls findViewById again; nothing is cached,
     * and reading one before the layout is set would not find the view.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val tvMineDraft: TextView get() = findViewById(R.id.tvMineDraft)
    private val tvPublish: TextView get() = findViewById(R.id.tvPublish)
    private val mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val mEmptyView: CustomEmptyView get() = findViewById(R.id.mEmptyView)


    /**
     * Zero-based page index shared by the listeners, the observers and setComplete; it decides
     * whether results replace or append and which loading indicator is closed.
     */
    private var currentPage = 0
    /**
     * Created with the activity and kept for its whole life, so the bus observer, the click
     * listeners and the list observers all work on the same backing list.
     */
    private val mAdapter = MineArticleAdapter()

    override fun getLayoutId(): Int = R.layout.mine_articleset_layout

    override fun providerVMClass(): Class<ArticleSetModel> = ArticleSetModel::class.java

    override fun initLiveDataBus() {
        // Receiving this event closes the screen whatever Boolean value it carries.
        LiveDataBus.get().with("create_article_success", Boolean::class.java)
            .observe(this, Observer { finish() })

        LiveDataBus.get().with("edit_article_set_result", ArticleData::class.java)
            .observe(this, Observer {
                // Linear search for the first item whose coll_id matches the edited collection; if
                // the match is at position 3, index becomes 3 and the loop stops. If no item
                // matches, index stays -1 and the list is left unchanged.
                mAdapter.data.let { lis ->
                    var index = -1
                    for (i in lis.indices) {
                        if (lis[i].coll_id == it.coll_id) {
                            index = i
                            break
                        }
                    }
                    if (index != -1) {
                        // Stores the received object itself in that slot and passes it as the
                        // payload, so only that one row is rebound.
                        lis[index] = it
                        mAdapter.notifyItemChanged(index, it)
                    }
                }
            })
    }

    override fun initView() {
        MobClickAgentUtil.onEvent(this,"652","点击我的文集")

        titleBar.setTitle("我的文集")
        titleBar.setMenuImg(R.mipmap.create_article_icon)

        mRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MineArticleActivity)
            addItemDecoration(SpaceItemDecoration(this@MineArticleActivity, 8f))
            adapter = mAdapter
        }
        mAdapter.apply {
            setOnItemClickListener { adapter, _, position ->
                val articleData = adapter.data[position] as ArticleData
                MobClickAgentUtil.onEvent(this@MineArticleActivity,"652","进入内容列表页")
                // 正在连载，跳目录页
                if (articleData.the_end == 0) {
                    // Only this branch passes the extra "event" value; the detail screen below
                    // receives just the collection id.
                    val intent = Intent(this@MineArticleActivity, ArticleSetListActivity::class.java)
                    intent.putExtra("articleId", articleData.coll_id)
                    intent.putExtra("event", 652)
                    startActivity(intent)
                } else {
                    // 已完结，跳详情页
                    val intent =
                        Intent(this@MineArticleActivity, ArticleSetDetailActivity::class.java)
                    intent.putExtra("articleId", articleData.coll_id)
                    startActivity(intent)
                }

            }
            // Only the clLike child id is handled; clicks on any other child id match no branch
            // and do nothing.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.clLike -> {
                        // The loading dialog covers the like request, and both callbacks hide it
                        // so it cannot stay on screen.
                        showDialogLoading()
                        val articleData = adapter.data[position] as ArticleData
                        ArticleRepository.getInstance().doLike(articleData.coll_id,
                            object : OnRepositoryCallback<LikeResponse> {
                                override fun onSuccess(response: LikeResponse?) {
                                    hideDialogLoading()
                                    // A null response counts as 0 and leaves the count unchanged;
                                    // otherwise the server's result is added, so likeNum 5 with
                                    // result 1 becomes 6, and with -1 becomes 4.
                                    val result = response?.result ?: 0
                                    // Changes the same object the adapter holds, and the position
                                    // captured at click time selects the row that is redrawn.
                                    articleData.likeNum += result
                                    adapter.notifyItemChanged(position)
                                }

                                override fun onFailure(throwable: Throwable?) {
                                    hideDialogLoading()
                                }

                            })
                    }
                }
            }
        }
    }

    override fun initData() {
        // Triggers the refresh listener set in setListener, so the first page loads through the
        // same path as a manual pull.
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(view: View) {
                finish()
            }

            override fun onMenuClicked(view: View) {
                createCheck()
            }

            override fun onSettingClicked(view: View?) {

            }
        })
        mRefreshLayout.setOnRefreshListener {
            // Resetting to 0 before the request makes the list observer replace the data and makes
            // setComplete finish the refresh.
            currentPage = 0
            mViewModel.getMineArticleList(currentPage)
        }

        mRefreshLayout.setOnLoadMoreListener {
            // Incremented before the request; the exception observer steps it back on failure, so
            // the next load-more asks for the same page again.
            currentPage++
            mViewModel.getMineArticleList(currentPage)
        }
        tvMineDraft.setOnClickListener {
            MobClickAgentUtil.onEvent(this@MineArticleActivity,"652","点击-草稿")
            startActivity(Intent(this,ArticleSetDraftActivity::class.java))
        }

    }

    /**
     *  创建文集前的校验
     */
    fun createCheck(){
        showDialogLoading()
        // Success means creation is allowed and opens the create screen. On failure, only a
        // ResponseException leads to a dialog or toast; any other throwable just hides the loading
        // dialog.
        ArticleRepository.getInstance().createCheck(object :OnRepositoryCallback<BaseApiBean>{
            override fun onSuccess(response: BaseApiBean) {
                hideDialogLoading()
                MobClickAgentUtil.onEvent(this@MineArticleActivity,"652","点击-创建文集页面")
                startActivity(Intent(this@MineArticleActivity, CreateArticleSetActivity::class.java))
            }

            override fun onFailure(throwable: Throwable) {
                hideDialogLoading()
                if (throwable is ResponseException) {
                    // Each known status code picks its own dialog text and buttons, and some
                    // buttons open the upgrade or purchase pages.
                    when (throwable.statusCode) {
                        10 -> {
                            //10:存在草稿
                            CustomDialog.showDialog(this@MineArticleActivity,
                                StringUtils.getErrorSpannable(throwable), R.string.article_goto_draft,
                                object : CustomDialog.DialogListener {
                                    override fun onNegativeListener() {
                                    }

                                    override fun onPositiveListener() {
                                        startActivity(Intent(this@MineArticleActivity, ArticleSetDraftActivity::class.java))
                                    }

                                }, false, true)
                        }
                        11 -> {
                            //11:文集正在连载
                            CustomDialog.showDialog(this@MineArticleActivity,
                                StringUtils.getErrorSpannable(throwable),
                                R.string.article_serialize,
                                object : CustomDialog.DialogListener {
                                    override fun onNegativeListener() {

                                    }

                                    override fun onPositiveListener() {
                                    }

                                }, false, true)
                        }
                        12 -> {
                            //12:VIP用户超限
                            CustomDialog.showDialog(this@MineArticleActivity,
                                StringUtils.getErrorSpannable(throwable),
                                R.string.article_vip_publish_more,
                                R.string.goto_upgrade, object : CustomDialog.DialogListener {
                                    override fun onNegativeListener() {
                                        MobClickAgentUtil.onEvent(this@MineArticleActivity,"662","点击-去升级")
                                        ActionUtil.startRnPrivilegePage(this@MineArticleActivity)
                                    }

                                    override fun onPositiveListener() {
                                        MobClickAgentUtil.onEvent(this@MineArticleActivity,"662","点击-VIP发布更多")
                                        // The source value passed here matches the event id logged
                                        // just before, so the two stay paired.
                                        ActionUtil.startBuyVipPage(
                                        this@MineArticleActivity,
                                        2,
                                        "662"
                                    ) }
                                })
                        }
                        13 -> {
                            //13:普通用户超限
                            CustomDialog.showDialog(this@MineArticleActivity,
                                StringUtils.getErrorSpannable(throwable),
                                R.string.article_serialize,
                                R.string.goto_upgrade, object : CustomDialog.DialogListener {
                                    override fun onNegativeListener() {
                                        MobClickAgentUtil.onEvent(this@MineArticleActivity,"663","点击-去连载")
                                        ActionUtil.startRnPrivilegePage(this@MineArticleActivity)
                                    }

                                    override fun onPositiveListener() {
                                        MobClickAgentUtil.onEvent(this@MineArticleActivity,"663","点击-去升级")
                                    }
                                })
                        }
                        14 -> {
                            //14:VIP用户超限，二选一
                            CustomDialog.showDialog(this@MineArticleActivity,
                                StringUtils.getErrorSpannable(throwable),
                                R.string.article_vip_publish_more,
                                R.string.article_serialize, object : CustomDialog.DialogListener {
                                    override fun onNegativeListener() {
                                        MobClickAgentUtil.onEvent(this@MineArticleActivity,"664","点击-去连载")
                                    }

                                    override fun onPositiveListener() {
                                        MobClickAgentUtil.onEvent(this@MineArticleActivity,"664","点击-VIP发布更多")
                                        ActionUtil.startBuyVipPage(
                                            this@MineArticleActivity,
                                            2,
                                            "664"
                                        ) }
                                })
                        }
                        15 -> {
                            //15:普通用户升级
                            CustomDialog.showDialog(this@MineArticleActivity,
                                    StringUtils.getErrorSpannable(throwable),
                                    R.string.vip_speed_upgrade,
                                    R.string.goto_upgrade, object : CustomDialog.DialogListener {
                                override fun onNegativeListener() {
                                    MobClickAgentUtil.onEvent(this@MineArticleActivity,"665","点击-去升级")
                                    ActionUtil.startRnPrivilegePage(this@MineArticleActivity)
                                }

                                override fun onPositiveListener() {
                                    ActionUtil.startBuyVipPage(
                                            this@MineArticleActivity,
                                            2,
                                            "665"
                                    ) }
                            })
                        }
                        else -> {
                            // Status codes without a branch fall back to a short toast of the
                            // exception message.
                            ToastUtil.showShort(
                                this@MineArticleActivity,
                                throwable.message
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the screen; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            // Returning true consumes the key event, so the default back handling does not also
            // run.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun startObserve() {
        mViewModel.mException.observe(this, Observer {
            // setComplete runs before the decrement, so it still sees the page that failed; a
            // failed page 1 calls finishLoadMore, and only then does currentPage drop to 0.
            setComplete()
            // The guard keeps the page at 0 when a first-page refresh fails instead of letting it
            // go negative.
            if (currentPage > 0) {
                currentPage--
            }
            // The empty view is shown on a failure only when no collection is listed.
            mEmptyView.setEmptyView(mAdapter.data)
        })
        mViewModel.mArticleListLiveData.observe(this, Observer {
            if (it.isNullOrEmpty()) {
                // An empty first page shows the empty view and clears the list; an empty later page
                // ends loading more.
                if (currentPage == 0) {
                    mEmptyView.visibility = View.VISIBLE
                    mAdapter.setList(it)
                } else {
                    mRefreshLayout.setNoMoreData(true)
                }
            } else {
                // A non-empty page of fewer than 10 items is treated as the last one, so 7 items
                // stops further load-more. Exactly 10 keeps it enabled, and the next request may
                // return an empty page, which then also sets no-more-data.
                if (it.size < 10) {
                    mRefreshLayout.setNoMoreData(true)
                    mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                }
                // Page 0 replaces the whole list, as after a pull-to-refresh; later pages append
                // below the items already shown.
                if (currentPage == 0) {
                    mAdapter.setList(it)
                } else {
                    mAdapter.addData(it)
                }
                mEmptyView.visibility = View.GONE
            }
            // Called after the adapter update while currentPage is unchanged, so it closes the
            // indicator that matches the request that produced this page.
            setComplete()
        })

        //查询已发布的文集数目
        mViewModel.mArticleCountLiveData.observe(this, Observer {
            // The count comes from its own LiveData and is not derived from the list size, so it
            // can differ from the number of rows loaded so far.
            tvPublish.text = "已发布的文集（$it）"
        })
    }

    /**
     * Reads currentPage: 0 means a refresh was running and any higher value means load-more, so
     * after page 2 arrives finishLoadMore is called.
     */
    override fun setComplete() {
        if (currentPage == 0) {
            mRefreshLayout.finishRefresh()
        } else {
            mRefreshLayout.finishLoadMore()
        }
    }
}
