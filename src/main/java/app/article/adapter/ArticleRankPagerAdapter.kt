/*
 * Supplies the three pages of the rank pager. Each page is an ArticleStatsFragment whose arguments
 * carry a mode string and the matching ranked list as a Parcelable array. The page order of like,
 * gain and interaction is the same order RankHolder's title click reads from the pager's current
 * item.
 */
package app.article.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.article.collection.ArticleStatsFragment
import com.zhy.qianyan.core.data.bean.ArticleRankBean

class ArticleRankPagerAdapter(
    fragment: Fragment,
    val rankBean: ArticleRankBean
) : FragmentStateAdapter(fragment) {
    /**
     * Positions 0 and 1 are explicit, and the else branch serves position 2, the last of
     * getItemCount's three pages.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // putParcelableArray takes an array, so the list is copied with toTypedArray,
                // which requires Parcelable elements for this call to compile.
                val data = rankBean.rankByLikeCollList.toTypedArray()
                val bundle = Bundle()
                bundle.putString("mode", "like")
                bundle.putParcelableArray("data", data)
                ArticleStatsFragment().apply {
                    arguments = bundle
                }
            }
            1 -> {
                val data = rankBean.rankByGainCandyCollList.toTypedArray()
                val bundle = Bundle()
                bundle.putString("mode", "gain")
                bundle.putParcelableArray("data", data)
                ArticleStatsFragment().apply {
                    arguments = bundle
                }
            }
            else -> {
                val data = rankBean.rankByCommentCollList.toTypedArray()
                val bundle = Bundle()
                bundle.putString("mode", "interaction")
                bundle.putParcelableArray("data", data)
                ArticleStatsFragment().apply {
                    arguments = bundle
                }
            }
        }
    }

    /**
     * Fixed at three whatever the rank lists hold, so an empty list still gets its page.
     */
    override fun getItemCount(): Int {
        return 3
    }
}
