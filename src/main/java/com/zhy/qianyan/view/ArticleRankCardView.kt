/*
 * Builds a ranking card from view_article_rank_card. It inflates the layout and requires the
 * indicator, the more text, the more_con header and the rank pager to exist. It keeps the
 * indicator, the more text and the pager in an IndicatorTextBinding.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.IndicatorTextBinding
import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.MagicIndicator

class ArticleRankCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: IndicatorTextBinding

    /**
     * Three tab title resources, ordered song, poem, book.
     */
    val tabTitleIds = listOf(R.string.song, R.string.poem, R.string.book)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_article_rank_card, this, false)
        addView(view)
        val indicator = ViewBindings.findChildViewById<MagicIndicator>(view, R.id.indicator)
        val more = ViewBindings.findChildViewById<TextView>(view, R.id.more)
        val moreCon = ViewBindings.findChildViewById<RecommendHeaderView>(view, R.id.more_con)
        val rank = ViewBindings.findChildViewById<ViewPager2>(view, R.id.rank)
        // more_con must be present for construction to succeed even though the binding does not
        // keep it, and the first missing id in the checked order is the one reported.
        if (indicator == null || more == null || moreCon == null || rank == null) {
            val missingId: Int =
                if (indicator == null) {
                    R.id.indicator
                } else if (more == null) {
                    R.id.more
                } else if (moreCon == null) {
                    R.id.more_con
                } else {
                    R.id.rank
                }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        view as ConstraintLayout
        this.binding = IndicatorTextBinding(indicator, more, rank)
    }
}
