/*
 * Shows the pages of one article collection in a two-column grid fed by a paging adapter with a
 * load-state footer, and lets the user add, edit, delete, save and publish them. The collection id
 * read from the "coll_id" extra is what the add-page, save and publish actions send. Adapter
 * callbacks and the state observer are wired before the first loadPages call, so the first results
 * already reach them. A successful return from the page editor sets edited and reloads the list,
 * and both exit paths then report RESULT_OK to the caller.
 */
package com.zhy.qianyan.ui.found.article

import app.article.adapter.ArticlePageBeanAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.article.collection.loadPageList
import app.article.collection.MineArticleCollectionViewModel
import app.article.collection.ArticleFragmentProvider
import app.article.collection.ArticlePageClickHandler
import app.article.collection.ArticlePageListObserver
import app.article.collection.DeletePageConfirmHandler
import app.article.collection.ArticleListOrFeedbackConsumer
import app.article.collection.refreshArticleStatus
import app.article.collection.showArticleMessage
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.core.data.model.ArticleInfo
import com.zhy.qianyan.core.data.model.ArticlePage
import app.paging2.LoadStateFooterAdapter
import app.ui.binding.ArticlePageListBinding
import app.flags.GridSpanSizeLookup
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import app.intent.IntentExtras
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/article_page_list")
class ArticlePageListActivity : Hilt_ArticlePageListActivity() {

    // Read only by the helpers that the build generated for this screen.
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var mBinding: ArticlePageListBinding
    var collId = 0
    var articleInfo: ArticleInfo? = null

    private var loading = false
    @JvmField
    var refreshing = false

    val viewModel: MineArticleCollectionViewModel by viewModels()

    // 页面变化了，需要刷新文集信息
    @JvmField
    var edited = false

    @JvmField
    var gson: Gson? = null

    val pageAdapter: ArticlePageBeanAdapter by lazy(ArticleFragmentProvider() as () -> ArticlePageBeanAdapter)

    /**
     * Without an edit, setResult is not called, so the caller gets Android's default
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (edited) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ArticlePageListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        collId = IntentExtras.getInt(0, "coll_id", intent)

        // 点击关闭按钮，返回
        mBinding.back.setOnClickListener {
            if (edited) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        // 刷新页面列表
        mBinding.refresh.setOnClickListener {
            pageAdapter.refresh()
        }
        // 重新加载
        mBinding.retry.setOnClickListener {
            loadPages()
        }
        // 两列网格布局，footer 占满一行
        val layoutManager = GridLayoutManager(this, 2)
        // Positions at or past the adapter's count belong to the footer; with 5 pages, positions 0
        // to 4 take one span each (two per row) and position 5, the footer, takes both.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(2) { position ->
            if (position >= pageAdapter.itemCount) 2 else 1
        }
        mBinding.list.layoutManager = layoutManager

        // 设置页面 adapter 和加载状态 footer
        mBinding.list.adapter =
            pageAdapter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = { pageAdapter.retry() }))
        // 提交分页数据
        lifecycleScope.launch { loadPageList() }

        // 点击页面：封面编辑文集，未发布的页面编辑该页，已发布的页面预览
        pageAdapter.onItemClick = { _, bean -> ArticlePageClickHandler(this).invoke(bean) }

        // 监听编辑模式
        pageAdapter.onEditModeChanged = { editing ->
            ArticleListOrFeedbackConsumer(this, 0).invoke(editing)
            if (!editing) {
                // Leaving edit mode reloads, so deletions made while editing show in the list.
                loadPages()
            }
        }

        // 删除页面前确认，删除后重新加载
        pageAdapter.onDeleteClick = { bean -> DeletePageConfirmHandler(this).invoke(0, bean) }

        // 添加新页面
        mBinding.addPage.setOnClickListener {
            // A null page makes the editor open without an "article_page" extra, as a new page of
            // this collection.
            openEditPage(collId, null)
        }

        // 保存草稿与发布文集（有未发布的页面时可用）
        mBinding.actionButton.setOnClickListener {
            // Both actions run in lifecycleScope, so they are cancelled with the activity; their
            // outcome arrives through stateLiveData, not here.
            lifecycleScope.launch { viewModel.showArticleMessage(collId) }
        }
        mBinding.submitButton.setOnClickListener {
            lifecycleScope.launch { viewModel.refreshArticleStatus(collId, 0) }
        }

        // 响应删除、保存和发布的结果
        viewModel.stateLiveData.observe(this) { ArticlePageListObserver(this).invoke(it) }

        // 初始化
        loadPages()
    }

    /**
     * 加载页面
     */
    fun loadPages() {
        // Initial load, retry, leaving edit mode and a successful edit all reload through here;
        // the refresh button calls pageAdapter.refresh directly instead.
        lifecycleScope.launch {
            pageAdapter.refresh()
        }
    }

    /**
     * The first argument is sent as "coll_id"; result codes other than RESULT_OK are ignored,
     * leaving edited and the list untouched.
     */
    fun openEditPage(toPageNumber: Int, pageId: ArticlePage?) {
        DRouter.build("qianyan://app/app/edit_article_page")
            .putExtra("coll_id", toPageNumber)
            .apply {
                // Inside this apply, this is the ArticlePage, and the unqualified putExtra
                // resolves to the outer request builder.
                pageId?.apply { putExtra("article_page", this) }
            }
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        // 编辑了文章
                        edited = true

                        loadPages()
                    }
                }
            })
    }
}
