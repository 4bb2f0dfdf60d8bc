/*
 * Shows the list of all article tags. onCreate inflates the pager layout, sets the title, asks the
 * view model for the tag list, and forwards every uiModelLiveData value to ArticleTagHandler. The
 * back button finishes the activity, and positions reported through IndexCallback drive the like
 * view's animation.
 */
package com.zhy.qianyan.ui.found.article

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.article.collection.ArticleAllTagViewModel
import app.article.collection.ArticleTagHandler
import com.zhy.qianyan.core.data.model.ArticleTag
import app.paging2.IndexCallback
import app.ui.binding.HintLikePagerBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.intent.IntentExtras

/**
 * 所有文章类型
 */
@Router(scheme = "qianyan", host = "app", path = "/app/article_all_tag")
@AndroidEntryPoint
class ArticleAllTagActivity : Hilt_ArticleAllTagActivity(), View.OnClickListener, IndexCallback {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    val viewModel: ArticleAllTagViewModel by viewModels()
    lateinit var mBinding: HintLikePagerBinding
    @JvmField
    val tags = ArrayList<ArticleTag>()

    override fun onPositionChanged(position: Int) {
        mBinding.like.playLikeAnimation(position)
    }

    override fun onClick(v: View) {
        // Only the back id is handled; clicks on any other view do nothing.
        when (v.id) {
            R.id.back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentExtras.getInt(DEFAULT_TYPE, "article_type", intent)
        intent.getStringExtra("article_title")
        mBinding = HintLikePagerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleResId(R.string.title_all_tag)
        // The request is made before observing; LiveData hands its latest value to a newly active
        // observer, so an early result is still delivered.
        viewModel.getArticleTagList()

        viewModel.uiModelLiveData.observe(this) { ArticleTagHandler(0, this).invoke(it) }
    }


}
