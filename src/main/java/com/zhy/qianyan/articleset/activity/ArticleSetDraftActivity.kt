/*
 * Shows the user's article-set drafts in a pull-to-refresh list, with an edit mode for deleting
 * one draft at a time. A refresh calls ArticleSetModel.getDraftList, and startObserve passes the
 * result to the adapter and the empty view. LiveDataBus events from other screens can trigger a
 * refresh, close the page, or update chapter counts in the list. Edit mode is held in isEditMode
 * and selectPosition: the title-bar menu toggles it, and back or finish leaves edit mode before
 * closing the page. Delete sends the selected draft's coll_id to the view model and removes that
 * row once deleteArticleLiveData reports success.
 */
package com.zhy.qianyan.articleset.activity

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.articleset.adapter.ArticleDraftAdapter
import com.zhy.qianyan.articleset.data.ArticleData
import com.zhy.qianyan.articleset.data.ArticleDraft
import com.zhy.qianyan.articleset.viewmodel.ArticleSetModel
import com.zhy.qianyan.scrap.view.SpaceItemDecoration
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.livedatabus.LiveDataBus
import com.zhy.qianyan.view.CustomTitleBar
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.view.CustomEmptyView
import android.widget.Button


//我的文集草稿箱页面
class ArticleSetDraftActivity : BaseVMActivity<ArticleSetModel>() {
    /**
     * Each getter calls findViewById on every access instead of caching the view, so these are
     * only usable after the layout has been set.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val tvDraftTip: TextView get() = findViewById(R.id.tvDraftTip)
    private val mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val mEmptyView: CustomEmptyView get() = findViewById(R.id.mEmptyView)
    private val btnDelete: Button get() = findViewById(R.id.btnDelete)



    private var isEditMode = false
    private val mAdapter = ArticleDraftAdapter()
    /**
     * -1 means no draft is selected, and delete() does nothing while it holds that value.
     */
    private var selectPosition = -1

    override fun providerVMClass(): Class<ArticleSetModel> = ArticleSetModel::class.java

    override fun getLayoutId(): Int = R.layout.articleset_draft_layout

    override fun initLiveDataBus() {
        LiveDataBus.get().with("edit_article_set_result", ArticleData::class.java).observe(this, Observer {
            mRefreshLayout.autoRefresh()
        })

        LiveDataBus.get().with("create_article_success", Boolean::class.java).observe(this, Observer {
            finish()
        })

        // Each map key is cast to an Int coll_id and null keys are skipped. Every row whose
        // coll_id matches gets the mapped value as its new chapter_num and is redrawn. For
        // example, {12 to 5} sets chapter_num 5 on the draft with coll_id 12.
        LiveDataBus.get().with("update_article_set_draft_page_num", Map::class.java).observe(this, Observer { map->
            map.keys.forEachIndexed{ index, key ->
                val key = (key ?: return@forEachIndexed) as Int
                mAdapter.data.forEachIndexed { index, item ->
                    item as ArticleDraft
                    if (key==item.coll_id){
                        item.chapter_num = map[key] as Int
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        })
    }

    override fun initView() {

        titleBar.setTitle("我的草稿")
        titleBar.menuName = "编辑"
        titleBar.setMenuNameColor(R.color.text_color5)

        mRecyclerView.run{
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ArticleSetDraftActivity)
            addItemDecoration(SpaceItemDecoration(this@ArticleSetDraftActivity, 8f))
            adapter = mAdapter
        }
    }

    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onMenuClicked(v: View) = clickMenu()

            override fun onBackClicked(v: View) = finish()

            override fun onSettingClicked(v: View?) {
            }
        })

        mRefreshLayout.setOnRefreshListener {
            mViewModel.getDraftList()
        }

        // In edit mode a tap moves the single selection. With row 2 selected, tapping row 4 clears
        // and redraws row 2, then marks row 4 and sets selectPosition to 4. Any selection enables
        // the delete button. Outside edit mode, a tap opens the draft's article list and passes
        // coll_id as articleId.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ArticleDraft
            if (isEditMode) {//编辑模式
                if (selectPosition == -1) {
                    //记录选中项
                    selectPosition = position
                    item.isSelect = true
                    mAdapter.notifyItemChanged(selectPosition)
                } else {
                    (mAdapter.data[selectPosition] as ArticleDraft).isSelect = false
                    mAdapter.notifyItemChanged(selectPosition)

                    //记录选中项
                    selectPosition = position
                    (mAdapter.data[selectPosition] as ArticleDraft).isSelect = true
                    mAdapter.notifyItemChanged(selectPosition)
                }

                btnDelete.run{
                    setBackgroundResource(R.drawable.shape_btn_articleset_draft_enable)
                    setTextColor(Color.parseColor("#FFFFFF"))
                    isClickable = true
                }
            } else {
                MobClickAgentUtil.onEvent(this, "653", "点击草稿")
                val intent = Intent(this, ArticleSetListActivity::class.java)
                intent.putExtra("articleId", item.coll_id)
                intent.putExtra("event", 654)
                startActivity(intent)
            }
        }

        btnDelete.setOnClickListener {
            delete()
        }

    }

    /**
     * Leaving edit mode also discards the current selection.
     */
    fun clickMenu() {
        if (isEditMode) {
            selectPosition = -1
            cancelEditModel()
        } else {
            MobClickAgentUtil.onEvent(this, "653", "点击编辑")
            enableEditModel()
        }
    }

    /**
     * 点击返回
     */
    override fun finish() {
        // The selection is reset first. In edit mode this call only leaves edit mode and keeps the
        // page open, so the back arrow, the back key and a successful delete all exit edit mode
        // before any later call closes the page.
        selectPosition = -1
        if (isEditMode) cancelEditModel() else super.finish()
    }

    /**
     * 删除草稿
     */
    private fun delete() {
        if (selectPosition == -1) return
        showDialogLoading()
        MobClickAgentUtil.onEvent(this@ArticleSetDraftActivity, "653", "点击删除")
        mViewModel.deleteArticle((mAdapter.data[selectPosition] as ArticleDraft).coll_id)
    }

    /**
     * 进入编辑模式
     */
    private
    /**
     * Every isSelect flag is cleared and delete stays disabled until a row is tapped.
     * notifyDataSetChanged redraws all rows in the edit layout.
     */
    fun enableEditModel() {
        isEditMode = true

        titleBar.menuName = "取消"

        tvDraftTip.visibility = View.GONE
        btnDelete.visibility = View.VISIBLE

        btnDelete.run{
            setBackgroundResource(R.drawable.shape_btn_articleset_draft_disable)
            setTextColor(Color.parseColor("#CBCBCB"))
            isClickable = false
        }

        mAdapter.data.forEach {
            it as ArticleDraft
            it.isSelect = false
        }

        mAdapter.isEditMode(isEditMode)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 取消编辑模式
     */
    private fun cancelEditModel() {
        // isSelect flags stay as they are here, but enableEditModel clears them the next time edit
        // mode starts.
        isEditMode = false

        titleBar.menuName = "编辑"

        mAdapter.isEditMode(isEditMode)
        mAdapter.notifyDataSetChanged()

        tvDraftTip.visibility = View.VISIBLE
        btnDelete.visibility = View.GONE
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            // The back key goes through finish, so in edit mode it only leaves edit mode.
            // Returning true consumes the event.
            KeyEvent.KEYCODE_BACK ->{
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun startObserve() {
        // Both the refresh indicator and the loading dialog are dismissed on any error, because
        // either a list load or a delete may have failed.
        mViewModel.mException.observe(this, Observer {
            mRefreshLayout.finishRefresh()
            hideDialogLoading()
        })

        mViewModel.mArticleDraftLiveData.observe(this, Observer {
            // The empty view and the adapter get the list in both branches, so an empty refresh
            // clears the drafts listed before.
            if (it.isNullOrEmpty()) {
                mEmptyView.setEmptyView(it)
                mAdapter.setList(it)
            } else{
                mEmptyView.setEmptyView(it)
                mAdapter.setList(it)
            }
            mRefreshLayout.finishRefresh()
        })

        // The row is removed at selectPosition, which still holds the deleted draft's index
        // because finish() only resets it afterwards. The empty view is then updated from the
        // remaining data, and finish() leaves edit mode.
        mViewModel.deleteArticleLiveData.observe(this, Observer {
            MobClickAgentUtil.onEvent(this@ArticleSetDraftActivity, "653", "删除成功")
            mAdapter.removeAt(selectPosition)
            mEmptyView.setEmptyView(mAdapter.data)
            hideDialogLoading()
            finish()
        })
    }
}
