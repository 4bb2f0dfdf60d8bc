/*
 * Builds a three-page pager of ArticleListFragment instances, each created with a sort value one
 * above its position: 0 gives 1, 1 gives 2 and 2 gives 3.
 */
package app.article.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zhy.qianyan.ui.found.article.ArticleListFragment

class ArticleTabPagerAdapter(fragmentManager: FragmentActivity): FragmentStateAdapter(fragmentManager) {
    override fun createFragment(position: Int): Fragment {
        // The else branch serves position 2, because getItemCount keeps positions within 0 to 2.
        val sort = when(position) {
            0 -> 1
            1 -> 2
            else -> 3
        }
        return ArticleListFragment.newInstance(sort)
    }

    override fun getItemCount(): Int {
        return 3
    }
}
