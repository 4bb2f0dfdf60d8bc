/*
 * Builds one ArticleListFragment page per tag and passes that tag's tagId as the orderType
 * argument.
 */
package app.article.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zhy.qianyan.core.data.model.ArticleTag
import com.zhy.qianyan.ui.found.article.ArticleListFragment

class ArticleTagPagerAdapter(fragmentManager: FragmentActivity, val tags: ArrayList<ArticleTag>): FragmentStateAdapter(fragmentManager) {
    override fun createFragment(position: Int): Fragment {
        return ArticleListFragment.newInstance(orderType = tags[position].tagId)
    }

    /**
     * The page count follows tags.size, so an empty list yields no pages and each requested
     * position indexes an existing tag.
     */
    override fun getItemCount(): Int {
        return tags.size
    }
}
