/*
 * Builds the search screen by inflating its layout, checking every required view and wrapping them
 * in a binding. The search box sends submit events and text changes to separate handler objects.
 * The history list is refilled from the view model's record stream, and tapping a history word
 * puts it in the box and shows results. showSearchResult reuses the result fragment stored under a
 * fixed tag, or adds a new one carrying the word, and then swaps the hint group for the result
 * container. Position changes from the index callback drive the like animation.
 */
package com.zhy.qianyan.ui.search

import app.message.BaseActivityActionHandler
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.CommonSearchView
import com.zhy.qianyan.view.LikeView
import com.zhy.qianyan.view.SearchRecordView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SearchBinding
import kotlinx.coroutines.delay
import app.paging2.IndexCallback
import app.hilt.ui.SearchFragment
import app.hilt.ui.SearchQueryCallback
import app.hilt.ui.SearchViewModel
import app.util.EditTextUtils
import views.ViewLookup

/**
 * 搜索界面
 */
@Router(scheme = "qianyan", host = "app", path = "/app/search")
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity(), IndexCallback {

    /**
     * Assigned in onCreate before any listener or observer can read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: SearchBinding

    val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 绑定布局中的控件，缺少时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)
        // The nullable cast turns a failed lookup into null, which the Elvis branch turns into an
        // exception naming the missing id; a view of the wrong type throws ClassCastException
        // instead.
        val backButton = ViewLookup.findView(R.id.back_button, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_button))
        val resultContainer = ViewLookup.findView(R.id.result_container, view) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.result_container))
        val hintGroup = ViewLookup.findView(R.id.hint_group, view) as Group?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hint_group))
        val likeView = ViewLookup.findView(R.id.like_view, view) as LikeView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.like_view))
        val searchRecordView = ViewLookup.findView(R.id.search_record_view, view) as SearchRecordView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_record_view))
        val searchView = ViewLookup.findView(R.id.search_view, view) as CommonSearchView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_view))
        // Assumes the layout's top element is a ConstraintLayout; any other root type fails this
        // cast.
        val root = view as ConstraintLayout
        mBinding = SearchBinding(root, backButton, resultContainer, hintGroup, likeView, searchRecordView, searchView)
        setContentView(root)
        // 返回按钮
        mBinding.backButton.setOnClickListener {
            onBackPressed()
        }
        // 搜索框
        mBinding.searchView.apply {
            setHint(R.string.search_hint)
            // 搜索事件
            setOnSearchListener(BaseActivityActionHandler(this@SearchActivity, 1)::invoke)
            // 搜索文本变化事件
            textChangeListener = SearchQueryCallback(this@SearchActivity)::invoke
        }
        // 观察历史记录
        viewModel.searchDao.dispatcher.asLiveData().observe(this, { records ->
            mBinding.searchRecordView.setRecords(ArrayList(records.map { it.word }), viewModel::clearSearchHistory) { word ->
                mBinding.searchView.setText(word)
                // Each emission rebuilds the word list as a new ArrayList and passes the view
                // model's clear function. A tapped word is shown by calling showSearchResult
                // directly, not through the search listener.
                showSearchResult(word)
            }
        })
        // 延时显示输入法
        lifecycleScope.launchWhenCreated {
            // launchWhenCreated suspends while the lifecycle is below CREATED and is cancelled on
            // destroy. The 100 ms delay makes the keyboard request run after onCreate has
            // returned.
            delay(100)
            EditTextUtils.showKeyboard(mBinding.searchView.findViewById(R.id.input))
        }
    }

    /** 显示搜索结果 */
    fun showSearchResult(word: String) {
        // The fragment tag is the only link between searches. The first search, for example "cat",
        // adds a fragment with "cat" in its arguments. A later search for "dog" finds that
        // fragment, sets its word and refreshes it instead of adding a second one.
        if (supportFragmentManager.findFragmentByTag("SearchResultFragment") is SearchFragment) {
            // The safe cast repeats the lookup, so after the is-check on the line above the null
            // test cannot fail.
            val searchFragment = supportFragmentManager.findFragmentByTag("SearchResultFragment") as? SearchFragment
            if (searchFragment != null) {
                searchFragment.word = word
                searchFragment.refreshCurrentPage(true)
            }
        } else {
            val bundle = Bundle().apply {
                putString("word", word)
            }
            val searchFragment = SearchFragment()
            searchFragment.arguments = bundle
            // commit schedules the transaction rather than running it at once, so the tag lookup
            // above only finds the fragment after the transaction has executed.
            supportFragmentManager.commit {
                add(R.id.result_container, searchFragment, "SearchResultFragment")
            }
        }
        // Runs on every call, whether the fragment was reused or newly added.
        mBinding.hintGroup.visibility = View.GONE
        mBinding.resultContainer.visibility = View.VISIBLE
    }

    override fun onPositionChanged(position: Int) {
        mBinding.likeView.playLikeAnimation(position)
    }
}
