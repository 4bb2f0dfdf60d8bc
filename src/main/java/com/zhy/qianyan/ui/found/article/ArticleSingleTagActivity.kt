/*
 * Shows the articles of a single tag: the tag name becomes the screen title, and an
 * ArticleListFragment created with the tag id as orderType fills the fragment container. The
 * fragment is added only on first creation; after recreation the fragment manager restores the
 * existing one, so no duplicate list is stacked.
 */
package com.zhy.qianyan.ui.found.article

import android.os.Bundle
import android.view.View
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.LikeView
import app.paging2.IndexCallback
import app.article.collection.ArticleTitleSupplier
import app.article.collection.SingleTagIntentSupplier
import app.ui.binding.ArticleSingleTagBinding
@Router(scheme = "qianyan", host = "app", path = "/app/article_single_tag")
class ArticleSingleTagActivity : Hilt_ArticleSingleTagActivity(), View.OnClickListener, IndexCallback {

    // Read only by the helpers that the build generated for this screen.
    companion object {
        const val COMPONENT = 0
    }
    private lateinit var mBinding: ArticleSingleTagBinding
    /**
     * The tag's id and name, which the article tab's headers send as "article_type" and
     * "article_title" (0 and "" when missing).
     */
    private val tagId: Int? by lazy(SingleTagIntentSupplier(this) as () -> Int?)
    /**
     * Both are lazy, so they are computed on first access in onCreate, once the intent is
     * available.
     */
    private val tagName: String? by lazy(ArticleTitleSupplier(0, this) as () -> String?)

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ArticleSingleTagBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // A null name gives an empty title rather than failing.
        setTitleText(tagName ?: "")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, ArticleListFragment.newInstance(orderType = tagId))
                .commit()
        }
    }

    /**
     * The cast throws ClassCastException if the barcode view is not a LikeView.
     */
    override fun onPositionChanged(position: Int) {
        (mBinding.barcode as LikeView).playLikeAnimation(position)
    }
}
