/*
 * Shows the user's comment messages in a paged list and opens the commented item when a row is
 * tapped. Pull-to-refresh resets page to 0 and load-more increments it, and each asks CommentModel
 * for that page. The result arrives through commentListLiveData, which replaces the adapter's rows
 * for page 0 and appends them for later pages. page and isLoadMore are shared between the
 * listeners and the observers, so each observer reads page as the request that produced the data
 * left it. The adapter must be created in initOperate before initView attaches it and setListener
 * registers its click handler.
 */
package com.zhy.qianyan.personal.activity

import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.articleset.activity.ArticleSetDetailActivity
import com.zhy.qianyan.personal.adapter.CommentMessageAdapter
import com.zhy.qianyan.personal.data.CommentInfo
import com.zhy.qianyan.personal.viewmodel.CommentModel
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.CustomTitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.view.CustomEmptyView

class CommentMessageActivity : BaseVMActivity<CommentModel>() {
    /**
     * Each getter calls findViewById again on every access instead of caching the view.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val mEmptyView: CustomEmptyView get() = findViewById(R.id.mEmptyView)


    /**
     * Zero-based index of the last page requested; a failed load-more steps it back, so the next
     * attempt asks for the same page again.
     */
    private var page: Int = 0
    private lateinit var commentAdapter: CommentMessageAdapter
    /**
     * Cleared when a page returns fewer than 10 items; while it is false, the load-more listener
     * requests nothing.
     */
    private var isLoadMore = true


    override fun providerVMClass(): Class<CommentModel> = CommentModel::class.java

    override fun initOperate() {
        // Must run before initView and setListener, which both use this lateinit adapter.
        commentAdapter = CommentMessageAdapter(this)
    }

    override fun initView() {

        mRecyclerView.setHasFixedSize(true)
        //设置布局管理器
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        //设置适配器
        mRecyclerView.adapter = commentAdapter

        titleBar.setTitle("评论")

        MobClickAgentUtil.onEvent(this, "220")
        MobClickAgentUtil.onEvent(this, "547", "进入评论列表页面")

        MobClickAgentUtil.onEvent(this, "812", "进入评论详情")

    }

    override fun initData() {
        // Fires the refresh listener below, so the first page loads through the same path as a
        // manual pull.
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onMenuClicked(v: View) {

            }

            override fun onSettingClicked(v: View?) {

            }

            override fun onBackClicked(v: View) {
                finish()
            }
        })

        mRefreshLayout.setOnRefreshListener {
            page = 0
            mViewModel.getCommentData(page)
        }
        mRefreshLayout.setOnLoadMoreListener {
            // Without this guard, page would keep growing after the last short page and request
            // empty pages.
            if (isLoadMore) {
                page++
                mViewModel.getCommentData(page)
            }
        }

        commentAdapter.setOnClickListener(object : BaseAdapterKt.OnClickListener {
            override fun onClick(view: View, position: Int) {
                LogUtil.d("TYUU", "commentAdapter: $position")

                // Cast from the adapter's untyped list, so the row at position must be a
                // CommentInfo.
                val info: CommentInfo = commentAdapter.getDatas()[position] as CommentInfo
                //防重复点击
                if (PhoneUtils.isFastClick()) {
                    return
                }
                MobClickAgentUtil.onEvent(this@CommentMessageActivity, "547", "点击评论")
                // Routes by object type; a type not listed here does nothing beyond the analytics
                // event already sent.
                when (info.obj_type) {
                    2, 4 -> {
                        // Opens the detail screen only when obj_status is 1 and object_id is
                        // non-zero; otherwise the tap is ignored with no toast, unlike the other
                        // branches.
                        if (info.commentObject.obj_status == 1 && info.commentObject.object_id != 0) {
                            val intent = Intent(
                                this@CommentMessageActivity,
                                ScrapDetailActivity::class.java
                            )
                            intent.putExtra("book_id", info.commentObject.object_id)
                            intent.putExtra("object2", 1)
                            startActivity(intent)
                        }
                    }
                    5 -> {
                        // A zero object_id shows a toast instead of navigating.
                        if (info.commentObject.object_id != 0) {
                            ActionUtil.stepTopicDetail(
                                this@CommentMessageActivity,
                                info.commentObject.talk_id
                            )
                        } else {
                            ToastUtil.showShort(
                                this@CommentMessageActivity,
                                "该话题木有了···"
                            )
                        }
                    }
                    1, 3, 7 -> {
                        // Type 7 logs a different label than types 1 and 3 under the same event
                        // id.
                        MobClickAgentUtil.onEvent(
                            this@CommentMessageActivity,
                            "812",
                            if (info.obj_type == 7) "点击-@浅记消息" else "点击-评论消息"
                        )
                        if (info.commentObject.obj_status == 1 && info.commentObject.object_id != 0) {
                            ActionUtil.stepDiaryDetail(
                                this@CommentMessageActivity,
                                info.commentObject.object_id
                            )
                        } else {
                            ToastUtil.showShort(
                                this@CommentMessageActivity,
                                "该篇浅记已被删除~"
                            )
                        }
                    }
                    101, 201 -> {
                        val intent = Intent(
                            this@CommentMessageActivity,
                            ArticleSetDetailActivity::class.java
                        )
                        intent.putExtra("articleId", info.commentObject.object_id)
                        startActivity(intent)
                    }

                    102, 202 -> {
                        if (info.commentObject.object_id != 0) {
                            ActionUtil.stepInvitationDetail(
                                this@CommentMessageActivity,
                                info.commentObject.object_id
                            )
                        } else {
                            ToastUtil.showShort(
                                this@CommentMessageActivity,
                                "该帖子木有了···"
                            )
                        }
                    }
                }
            }
        })
    }

    override fun startObserve() {
        super.startObserve()
        // On failure, undoes the page++ from a load-more and stops whichever indicator was
        // running. For example, a failed request for page 3 leaves page at 2, so the next
        // load-more retries page 3; a failed refresh leaves page at 0.
        mViewModel.mException.observe(this, Observer {
            if (page > 0) {
                page--
                mRefreshLayout.finishLoadMore()
            } else {
                mRefreshLayout.finishRefresh()
            }
        })
        mViewModel.commentListLiveData.observe(this, Observer {
            // page still holds the value the request used, so 0 means this is a refresh: the list
            // is replaced and the empty view is updated from the new data.
            if (page == 0) {
                mEmptyView.setEmptyView(it)
                commentAdapter.updateData(it)
                mRefreshLayout.finishRefresh()
            } else {
                commentAdapter.addAll(it)
                mRefreshLayout.finishLoadMore()
            }
            // Page size is taken as 10. A page of 7 items marks the end, stops further requests
            // and shows the no-more-data footer; 10 or more keeps paging enabled.
            if (it.size < 10) {
                isLoadMore = false
                mRefreshLayout.setNoMoreData(true)
                mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            } else {
                isLoadMore = true
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.comment_message_list_layout
    }


}
