/*
 * Shows the pages of one article set (文集) in a two-column grid and lets the user save it as a
 * draft, publish it, drag pages onto a delete zone and replace the first page's cover. Pages load
 * in batches through ArticleSetModel: a pull-to-refresh resets currentPage to 0, and load-more
 * increments it. The articleDetailLiveData observer then either rebuilds pageList or appends to
 * it, inserting extra entries with status 100 or 101. pageList must stay aligned with the adapter,
 * because long-press, drop-to-delete, delete success and cover editing all use the same position
 * in both. Publish failures are mapped by status code to dialogs, and a cover change runs picker
 * result 188, then crop result 1003, then upload, then createPage.
 */
package com.zhy.qianyan.articleset.activity

import android.app.Activity
import android.content.Intent
import android.view.DragEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.articleset.adapter.ArticlePageAdapter
import com.zhy.qianyan.articleset.data.ArticleData
import com.zhy.qianyan.articleset.data.ArticleDetailData
import com.zhy.qianyan.articleset.data.ArticlePageData
import com.zhy.qianyan.articleset.data.CreateArticlePageResponse
import com.zhy.qianyan.articleset.net.ArticleRepository
import com.zhy.qianyan.articleset.viewmodel.ArticleSetModel
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.constant.UploadAttachmentCallBack
import com.zhy.qianyan.manager.UploadAttachmentManager
import com.zhy.qianyan.module.ArticleModule
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.scrap.activity.ImageCropActivity
import com.zhy.qianyan.view.cropper.CropImageView
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.CustomDialog
import java.io.Serializable
import android.widget.ImageView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout

/**
 *    desc   : 文集内容列表页
 */
class ArticleSetListActivity : BaseVMActivity<ArticleSetModel>() {
    /**
     * Each getter calls findViewById on every read, so no view reference is held between accesses.
     */
    private val ivBack: ImageView get() = findViewById(R.id.ivBack)
    private val tvArticleName: TextView get() = findViewById(R.id.tvArticleName)
    private val tvSave: TextView get() = findViewById(R.id.tvSave)
    private val tvPublish: TextView get() = findViewById(R.id.tvPublish)
    private val mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val btnMakeArticle: Button get() = findViewById(R.id.btnMakeArticle)
    private val line: View get() = findViewById(R.id.line)
    private val clDelete: ConstraintLayout get() = findViewById(R.id.clDelete)
    private val ivDelete: ImageView get() = findViewById(R.id.ivDelete)
    private val tvDelete: TextView get() = findViewById(R.id.tvDelete)


    /**
     * Created in initOperate because it needs articleId. It must exist before initView and
     * setListener use it, or the lateinit access throws.
     */
    lateinit var mAdapter: ArticlePageAdapter

    /**
     * Filled by each successful detail response and by the edit-result bus. While it is null,
     * editing, writing, saving and publishing all return early.
     */
    var mArticleData: ArticleData? = null
    /**
     * Records whether the last publish request was the final (完结) one, so the success observer
     * logs the matching event.
     */
    private var isEnd = false
    /**
     * True when the collection status is 1. On the first page this decides whether a status-100
     * entry is put at index 0.
     */
    var isPublish = false
    /**
     * Zero-based batch index sent to getArticleDetail. 0 means a refresh, and any higher value
     * means load-more.
     */
    var currentPage = 0
    /**
     * Mirrors the adapter contents, including the inserted status-100 and status-101 entries.
     * Positions reported by the adapter therefore index this list directly.
     */
    var pageList = mutableListOf<ArticlePageData>()
    var mArticleDetailData: ArticleDetailData? = null
    /**
     * Stays -1 until the first long press. The drag handlers and the delete-success observer index
     * pageList with it.
     */
    var longClickPosition = -1
    var articleId = 0//文集ID
    /**
     * Analytics event id taken from the intent, defaulting to 654. The drag listener's lambda
     * parameter of the same name hides this field.
     */
    var event = 0
    /**
     * Local path of the last cropped image. It is kept so that a successful createPage can show
     * this path as the preview of item 0.
     */
    private var coverUrl = ""
    /**
     * True when the first page of the latest refresh has status 0. Save and publish do nothing
     * while it is false.
     */
    var hasNewPage = false

    override fun providerVMClass(): Class<ArticleSetModel> {
        return ArticleSetModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.articleset_list_layout
    }

    override fun initOperate() {
        MobClickAgentUtil.onEvent(this, "659", "进入文集内容列表页")
        articleId = intent.getIntExtra("articleId", 0)
        // Without an "event" extra, every analytics call that uses event.toString() logs "654".
        event = intent.getIntExtra("event", 654)
        LogUtil.d(TAG, "articleId==$articleId")
        mAdapter = ArticlePageAdapter(this, articleId)
    }

    override fun initView() {
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = GridLayoutManager(this, 2)
        mRecyclerView.adapter = mAdapter
    }

    /**
     * autoRefresh fires the refresh listener installed in setListener, so the first batch is
     * requested with currentPage 0.
     */
    override fun initData() {
        //自动请求
        mRefreshLayout.autoRefresh()
    }

    /**
     * An edit result only updates the stored collection and title, with no reload. The
     * refresh_article_list bus triggers a full reload from batch 0.
     */
    override fun initLiveDataBus() {
        //接收编辑文集信息返回的文集信息
        LiveDataBus.get().with("edit_article_set_result", ArticleData::class.java)
            .observe(this, Observer {
                mArticleData = it
                tvArticleName.text = mArticleData?.name
            })

        //刷新列表
        LiveDataBus.get().with("refresh_article_list", Boolean::class.java)
            .observe(this, Observer {
                mRefreshLayout.autoRefresh()
            })
    }

    override fun setListener() {
        ivBack.setOnClickListener { finish() }

        // currentPage is reset before the request, so setComplete and the detail observer both
        // treat the response as the first batch.
        mRefreshLayout.setOnRefreshListener {
            currentPage = 0
            mViewModel.getArticleDetail(articleId, 0, currentPage)
        }

        btnMakeArticle.setOnClickListener {
            makeArticle()//撰写文章
        }
        tvSave.setOnClickListener {
            // Both buttons also act as disabled when there is no status-0 first page. Their grey
            // or normal colour is set in the detail observer.
            if (!hasNewPage) return@setOnClickListener
            saveArticle()
        }
        tvPublish.setOnClickListener {
            if (!hasNewPage) return@setOnClickListener
            // Example: page_count 13 gives 12, so the dialog shows "12/50". A missing collection
            // gives 0. The span runs from index 5 up to the position of "页".
            val totalCount = (mArticleData?.page_count ?: 1) - 1
            val dialogTips = "文章已连载${totalCount}/50页，是否发布？"
            CustomDialog.showDialog(
                this,
                StringUtils.getDialogSpannable(
                    dialogTips,
                    5,
                    dialogTips.indexOf("页", 0, false)
                ),
                object :
                    CustomDialog.DialogListener2 {
                    // The dialog's check state picks the publish type: checked sends 1 (finish),
                    // unchecked sends 0 (serialize).
                    override fun onPositiveListener(isCheck: Boolean) {
                        if (isCheck) {
                            MobClickAgentUtil.onEvent(
                                this@ArticleSetListActivity,
                                "659",
                                "发布弹窗-完结发布"
                            )
                            publishArticle(1)//完结发布
                        } else {
                            MobClickAgentUtil.onEvent(
                                this@ArticleSetListActivity,
                                "659",
                                "发布弹窗-连载发布"
                            )
                            publishArticle(0)
                        }
                    }

                    override fun onNegativeListener() {
                    }

                },
                "完结发布",
                totalCount >= 50
            )
        }
        tvArticleName.setOnClickListener {
            MobClickAgentUtil.onEvent(this, "652", "进入编辑详情页面")
            MobClickAgentUtil.onEvent(this, event.toString(), "点击编辑文集名称")

            editArticleInfo()//编辑文集信息
        }

        // A long press marks the entry as dragged, rebinds only that cell, and swaps the write
        // button for the delete zone.
        mAdapter.setListener(object : ArticlePageAdapter.OnListener {
            override fun onLongClick(v: View, pos: Int) {
                longClickPosition = pos
                pageList[longClickPosition].isDrag = true
                mAdapter.notifyItemChanged(longClickPosition)
                clDelete.visibility = View.VISIBLE

                btnMakeArticle.visibility = View.GONE

                tvDelete.text = "拖到此处删除"
            }
        })

        //拖拽删除
        clDelete.setOnDragListener { _, event ->
            when (event.action) {
                //进入拖拽
                DragEvent.ACTION_DRAG_ENTERED -> {
                    // Entering the zone raises alpha to 0.8 and shows the open icon. Exiting
                    // restores alpha 0.5 and the closed icon.
                    clDelete.alpha = 0.8f
                    tvDelete.text = "松手即可删除"
                    ivDelete.setImageResource(R.mipmap.article_delete_open_icon)
                }
                //退出拖拽
                DragEvent.ACTION_DRAG_EXITED -> {
                    clDelete.alpha = 0.5f
                    tvDelete.text = "拖到此处删除"
                    ivDelete.setImageResource(R.mipmap.article_delete_icon)
                }
                //完成拖拽
                DragEvent.ACTION_DROP -> {
                    // On drop, the page under longClickPosition is deleted by chapter_id. The
                    // outcome arrives on deletePageSuccessLiveData or deletePageFailLiveData, and
                    // both hide the loading dialog.
                    clDelete.visibility = View.GONE
                    btnMakeArticle.visibility = View.VISIBLE
                    //开始删除文章
                    showDialogLoading()
                    mViewModel.deletePage(pageList[longClickPosition].chapter_id, articleId)
                }
                //拖拽开始
                DragEvent.ACTION_DRAG_STARTED -> {
                    MobClickAgentUtil.onEvent(this, this@ArticleSetListActivity.event.toString(), "长按内容页")
                    clDelete.visibility = View.VISIBLE
                    clDelete.alpha = 0.5f
                    btnMakeArticle.visibility = View.GONE

                    ivDelete.setImageResource(R.mipmap.article_delete_icon)
                    tvDelete.text = "拖到此处删除"
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // The visibility changes are posted, so they run after the current drag-event
                    // dispatch returns.
                    clDelete.post { clDelete.visibility = View.GONE }
                    btnMakeArticle.post { btnMakeArticle.visibility = View.VISIBLE }
                    // Clears the drag mark on the same position whether or not a drop happened,
                    // then rebinds that cell.
                    pageList[longClickPosition].isDrag = false
                    mAdapter.notifyItemChanged(longClickPosition)
                }
            }
            true
        }
    }

    /**
     *  编辑文集信息
     */
    private fun editArticleInfo() {
        if (mArticleData == null) {
            return
        }
        // The collection is passed as a Serializable extra. The edited result comes back through
        // the edit_article_set_result bus, not through an activity result.
        startActivity(Intent(this, CreateArticleSetActivity::class.java).apply {
            putExtra("articleData", mArticleData as Serializable)
        })
    }

    /**
     *  撰写文章
     */
    private fun makeArticle() {
        if (mArticleData == null) {
            return
        }
        startActivity(
            Intent(
                this,
                CreateArticlePageActivity::class.java
            ).putExtra("articleId", articleId)
        )
    }

    /**
     *  发布文章
     */
    fun publishArticle(isEnd: Int) {
        // isEnd is 1 for a final publish and 0 for serial publishing. The server result arrives on
        // publishArticleLiveData or publishArticleFailLiveData.
        if (mArticleData == null) return
        this.isEnd = isEnd == 1//标记操作
        MobClickAgentUtil.onEvent(this, event.toString(), "点击发布")
        //调用网络请求，发布文集
        showDialogLoading()
        mViewModel.publishArticle(articleId, isEnd)
    }

    /**
     *  保存文章草稿
     */
    private fun saveArticle() {
        if (mArticleData == null) return
        MobClickAgentUtil.onEvent(this, "652", "点击保存草稿")
        showDialogLoading()
        // On success, the dialog shows the server's return_msg. Its negative button closes the
        // screen, and its positive button publishes serially with 0. On failure, only the loading
        // dialog is hidden.
        ArticleRepository.getInstance().draftSave(articleId, object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean) {
                    MobClickAgentUtil.onEvent(this@ArticleSetListActivity, event.toString(), "草稿保存成功提示")
                    hideDialogLoading()
                    CustomDialog.showDialog(
                        this@ArticleSetListActivity,
                        StringUtils.getErrorSpannable(Throwable(response.return_msg)),
                        R.string.article_directly_publish,
                        object : CustomDialog.DialogListener {
                            override fun onNegativeListener() {
                                finish()
                            }

                            override fun onPositiveListener() {
                                MobClickAgentUtil.onEvent(this@ArticleSetListActivity, event.toString(), "草稿保存成功提示-直接发布")
                                publishArticle(0)
                            }

                        }, false, true
                    )
                }

                override fun onFailure(throwable: Throwable) {
                    MobClickAgentUtil.onEvent(this@ArticleSetListActivity, event.toString(), "草稿保存失败提示")
                    hideDialogLoading()
                }
            })
    }

    override fun startObserve() {

        //错误
        mViewModel.mException.observe(this, {
            setComplete()
            if (currentPage > 0) {
                currentPage--
            }
        })

        //请求文集内容列表回调
        mViewModel.articleDetailLiveData.observe(this, {
            // Runs before the data is read, so currentPage still tells setComplete which indicator
            // to stop.
            setComplete()
            mArticleDetailData = it
            mArticleData = mArticleDetailData?.collection
            // A response without a collection leaves pageList and the adapter unchanged.
            if (mArticleData == null) return@observe
            isPublish = mArticleData?.status == 1
            if (currentPage == 0) {
                tvArticleName.text = mArticleData?.name
                pageList = mArticleData!!.pages.toMutableList()
                // A batch with fewer than 10 entries marks the list as fully loaded. The footer
                // stays visible after that.
                if (pageList.size < 10) {
                    mRefreshLayout.setNoMoreData(true)
                    mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                }
                // The first entry's status decides the button colours and hasNewPage. An empty
                // list counts as no new page. Only for a published set with a status-0 head is a
                // status-100 entry added at index 0.
                hasNewPage = if (pageList.firstOrNull()?.status == 0) {
                    tvSave.setTextColor(ContextCompat.getColor(this, R.color.text_color3))
                    line.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color3))
                    tvPublish.setTextColor(ContextCompat.getColor(this, R.color.text_color3))
                    if (isPublish) {
                        pageList.add(0, ArticlePageData("", 0, "", "", "", "", 0, "", "", 100, "", ""))
                    }
                    true
                } else{
                    tvSave.setTextColor(ContextCompat.getColor(this, R.color.text_color2))
                    line.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color2))
                    tvPublish.setTextColor(ContextCompat.getColor(this, R.color.text_color2))
                    false
                }
                // Finds the first status-0 entry followed by a status-1 entry and inserts one
                // status-101 entry between them, then stops. Example: statuses [0,0,1,1] become
                // [0,0,101,1,1]. The check at the last index keeps pageList[i + 1] in range.
                for (i in 0 until pageList.size) {
                    if(i == pageList.size - 1){
                        break
                    }
                    if(pageList[i].status == 0 &&  pageList[i + 1].status == 1){
                        pageList.add(i + 1, ArticlePageData("", 0, "", "", "", "", 0, "", "", 101, "", ""))
                        break
                    }
                }
                mAdapter.updateData(pageList)
                // The load-more listener is installed only after a first batch succeeds. It is
                // replaced on every refresh.
                mRefreshLayout.setOnLoadMoreListener {
                    currentPage++
                    mViewModel.getArticleDetail(articleId, 0, currentPage)
                }
            } else {
                val temp = mArticleData!!.pages.toMutableList()
                if (temp.size < 10) {
                    mRefreshLayout.setNoMoreData(true)
                    mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                }
                // An empty batch skips the loop. Otherwise, if the shown list ends with status 0
                // and the batch starts with status 1, a status-101 entry goes at index 0 (i is 0
                // on the first pass). Example: a shown list ending in 0 plus batch [1,1] gives
                // [101,1,1]. If not, the same adjacent-pair scan as for the first batch runs
                // inside the batch.
                for (i in 0 until temp.size) {
                    if(pageList[pageList.size - 1].status == 0 && temp[0].status == 1){
                        temp.add(i, ArticlePageData("", 0, "", "", "", "", 0, "", "", 101, "", ""))
                        break
                    }
                    if(i == temp.size - 1){
                        break
                    }
                    if(temp[i].status == 0 &&  temp[i + 1].status == 1){
                        temp.add(i + 1, ArticlePageData("", 0, "", "", "", "", 0, "", "", 101, "", ""))
                        break
                    }
                }
                // The batch is appended to both lists, so adapter positions keep matching
                // pageList.
                pageList.addAll(temp)
                mAdapter.addAll(temp)
            }
            // Every successful response posts a map from articleId to page_count, using 1 when the
            // collection has none.
            LiveDataBus.get().with("update_article_set_draft_page_num", Map::class.java).postValue(
                mapOf(articleId to (mArticleData?.page_count ?: 1))
            )
        })

        //发布成功请求回调
        mViewModel.publishArticleLiveData
            .observe(this, {
                if (isEnd) {
                    MobClickAgentUtil.onEvent(this, "659", "完结发布成功")
                } else {
                    MobClickAgentUtil.onEvent(this, "659", "连载发布成功")
                }
                ToastUtil.showShort(this, "文集发布成功")
                MobClickAgentUtil.onEvent(this, "652", "发布成功")
                // After reporting success and posting create_article_success, the screen closes.
                ArticleModule.publishArticleSuccess()
                LiveDataBus.get().with("create_article_success", Boolean::class.java)
                    .postValue(true)
                hideDialogLoading()
                finish()
            })

        //发布失败回调
        mViewModel.publishArticleFailLiveData
            .observe(this, {
                hideDialogLoading()
                // Only ResponseException gets a dialog or toast. Any other failure just hides the
                // loading dialog.
                if (it is ResponseException) {
                    when (it.statusCode) {
                        // Codes 10 to 15 each show the server message in a CustomDialog. Code 10
                        // offers to open the draft list.
                        10 -> {
                            CustomDialog.showDialog(this@ArticleSetListActivity,
                                StringUtils.getErrorSpannable(it),
                                R.string.article_goto_draft,
                                object : CustomDialog.DialogListener {
                                    override fun onPositiveListener() {
                                        startActivity(
                                            Intent(
                                                this@ArticleSetListActivity,
                                                ArticleSetDraftActivity::class.java
                                            )
                                        )
                                    }

                                    override fun onNegativeListener() {
                                    }
                                }, false, true
                            )
                        }
                        // Code 11 offers to open MineArticleActivity.
                        11 -> {
                            CustomDialog.showDialog(
                                this@ArticleSetListActivity,
                                StringUtils.getErrorSpannable(it),
                                R.string.article_serialize,
                                object : CustomDialog.DialogListener {
                                    override fun onPositiveListener() {
                                        startActivity(
                                            Intent(
                                                this@ArticleSetListActivity,
                                                MineArticleActivity::class.java
                                            )
                                        )
                                    }

                                    override fun onNegativeListener() {

                                    }

                                },false, true
                            )
                        }
                        // This and the later cases use the overload with two button labels. Here
                        // the positive button opens the VIP purchase page with source "662", and
                        // the negative button opens the privilege page.
                        12 -> {
                            CustomDialog.showDialog(
                                this@ArticleSetListActivity,
                                StringUtils.getErrorSpannable(it),
                                R.string.article_vip_publish_more,
                                R.string.goto_upgrade,
                                object : CustomDialog.DialogListener {
                                    override fun onPositiveListener() {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetListActivity,
                                            "662",
                                            "点击-VIP发布更多"
                                        )
                                        ActionUtil.startBuyVipPage(
                                            this@ArticleSetListActivity,
                                            2,
                                            "662"
                                        )
                                    }

                                    override fun onNegativeListener() {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetListActivity,
                                            "662",
                                            "点击-去升级"
                                        )
                                        ActionUtil.startRnPrivilegePage(this@ArticleSetListActivity)
                                    }
                                }
                            )
                        }
                        // The positive button logs 去升级 but opens MineArticleActivity, and the
                        // negative button logs 去连载 but opens the privilege page.
                        13 -> {
                            CustomDialog.showDialog(
                                this@ArticleSetListActivity,
                                StringUtils.getErrorSpannable(it),
                                R.string.article_serialize,
                                R.string.goto_upgrade,
                                object : CustomDialog.DialogListener {
                                    override fun onPositiveListener() {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetListActivity,
                                            "663",
                                            "点击-去升级"
                                        )
                                        startActivity(
                                            Intent(
                                                this@ArticleSetListActivity,
                                                MineArticleActivity::class.java
                                            )
                                        )
                                    }

                                    override fun onNegativeListener() {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetListActivity,
                                            "663",
                                            "点击-去连载"
                                        )
                                        ActionUtil.startRnPrivilegePage(this@ArticleSetListActivity)
                                    }
                                }
                            )
                        }
                        // The positive button opens VIP purchase with source "664", and the
                        // negative button opens MineArticleActivity.
                        14 -> {
                            CustomDialog.showDialog(
                                this@ArticleSetListActivity,
                                StringUtils.getErrorSpannable(it),
                                R.string.article_vip_publish_more,
                                R.string.article_serialize,
                                object : CustomDialog.DialogListener {
                                    override fun onPositiveListener() {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetListActivity,
                                            "664",
                                            "点击-VIP发布更多"
                                        )
                                        ActionUtil.startBuyVipPage(
                                            this@ArticleSetListActivity,
                                            2,
                                            "664"
                                        )
                                    }

                                    override fun onNegativeListener() {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetListActivity,
                                            "664",
                                            "点击-去连载"
                                        )
                                        startActivity(
                                            Intent(
                                                this@ArticleSetListActivity,
                                                MineArticleActivity::class.java
                                            )
                                        )
                                    }
                                }
                            )
                        }
                        // Unlike the other VIP buttons, this positive button logs no event before
                        // opening the purchase page.
                        15 -> {
                            CustomDialog.showDialog(
                                this,
                                StringUtils.getErrorSpannable(it),
                                R.string.vip_speed_upgrade,
                                R.string.goto_upgrade,
                                object : CustomDialog.DialogListener {
                                    override fun onPositiveListener() {
                                        ActionUtil.startBuyVipPage(this@ArticleSetListActivity, 2, "665")
                                    }

                                    override fun onNegativeListener() {
                                        MobClickAgentUtil.onEvent(
                                            this@ArticleSetListActivity,
                                            "665",
                                            "点击-去升级"
                                        )
                                        ActionUtil.startRnPrivilegePage(this@ArticleSetListActivity)
                                    }
                                }
                            )
                        }
                        else -> {//文章页数小于8页
                            // Any other status code logs an event and toasts the exception
                            // message.
                            MobClickAgentUtil.onEvent(
                                this@ArticleSetListActivity,
                                event.toString(),
                                "页数少于8页提示"
                            )
                            ToastUtil.showShort(this, it.message)

                        }
                    }
                }
            })

        //删除内容页
        mViewModel.deletePageSuccessLiveData
            .observe(this, {
                MobClickAgentUtil.onEvent(this,event.toString(),"拖动内容页-删除成功")
                // The dropped entry is removed from both lists at the same position. A refresh
                // then rebuilds the list from batch 0, including its inserted entries.
                pageList.removeAt(longClickPosition)
                mAdapter.removeAt(longClickPosition)
                mRefreshLayout.autoRefresh()
                hideDialogLoading()
            })

        //删除内容页回调
        mViewModel.deletePageFailLiveData
            .observe(this, {
                hideDialogLoading()
            })
    }


    /**
     * Which indicator to stop depends only on currentPage, so currentPage must not change between
     * the request and this call.
     */
    override fun setComplete() {
        if (currentPage == 0) {
            mRefreshLayout.finishRefresh()
        } else {
            mRefreshLayout.finishLoadMore()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 188 is the picker result. Its first selected image goes to the crop screen, whose
            // result comes back as 1003.
            if (requestCode == 188) {//单图,带裁剪
                val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
                // A null or empty selection ends handling without cropping.
                if (selectList == null || selectList.isEmpty()) {
                    return
                }
                val localMedia = selectList[0]
                val intent = Intent(this, ImageCropActivity::class.java)
                intent.putExtra("object", localMedia.path)
                intent.putExtra("cropMode", CropImageView.CropMode.FIXED_RATIO)
                // The values 100 and 160 are passed as the "x" and "y" extras together with
                // FIXED_RATIO.
                intent.putExtra("x", 100)
                intent.putExtra("y", 160)
                startActivityForResult(intent, 1003)
            } else if (requestCode == 1003) {//裁剪图返回
                if (data != null) {
                    showDialogLoading()
                    // The cropped file path is kept in coverUrl before upload, because the
                    // createPage success handler reads it.
                    coverUrl = data.getStringExtra("object") as String
                    // The cover is always applied to whatever entry sits at index 0 of pageList.
                    editPageCover(pageList[0].chapter_id, coverUrl)
                }
            }
        }

    }

    /**
     * Uploads the local file. On success, the returned key appended to ATTACHMENT_URL is sent as
     * both image and preview. On failure, a toast is shown and loading ends.
     */
    private fun editPageCover(pageId: String, imgUrl: String) {
        UploadAttachmentManager.getInstance().uploadAttachment(imgUrl, object : UploadAttachmentCallBack {
            override fun onSuccess(key: String) {
                editCover(pageId, articleId, URLConstant.ATTACHMENT_URL + key, URLConstant.ATTACHMENT_URL + key)
            }

            override fun onFail() {
                ToastUtil.showShort(this@ArticleSetListActivity, R.string.uploadImgFail)
                hideDialogLoading()
            }
        })
    }

    /**
     * Calls createPage with the existing page id, so that page's cover is updated. On success,
     * item 0 shows the local coverUrl, not the uploaded URL, and only that cell is rebound.
     */
    private fun editCover(pageId: String, articleId: Int, imgUrl: String, imgPreview: String) {
        ArticleRepository.getInstance()
            .createPage(pageId, articleId, 1, "", imgUrl, imgPreview,
                object :
                    OnRepositoryCallback<CreateArticlePageResponse> {
                    override fun onSuccess(response: CreateArticlePageResponse) {
                        pageList[0].img_preview = coverUrl
                        mAdapter.notifyItemChanged(0)
                        hideDialogLoading()
                    }

                    override fun onFailure(throwable: Throwable) {
                        hideDialogLoading()
                    }
                })
    }

}
