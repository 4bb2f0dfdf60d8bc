/*
 * Provides three fixed pages for the personal home activity: the diary home, a scrap sheet list
 * and an article list. All three are for the same user and share one MultiResultHandler, so
 * results from any page reach the same handler.
 */
package app.personal.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.found.MultiResultHandler
import app.paging2.TabFragmentStateAdapter
import app.scrap2.ScrapSheetListFragment
import com.zhy.qianyan.ui.found.article.ArticleListFragment
import com.zhy.qianyan.ui.personal.PersonalHomeActivity

class PersonalTabsAdapter(
    source: PersonalHomeActivity,
    private val userId: Int,
    private val listener: MultiResultHandler
) : TabFragmentStateAdapter(source) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val bundle = Bundle()
                // This key must match the one PersonalHomeFragment reads.
                bundle.putInt("user_id", userId)
                val fragment = PersonalHomeFragment()
                fragment.arguments = bundle
                fragment.setListener(listener)
                fragment
            }
            1 -> {
                val fragment = ScrapSheetListFragment.newInstance(0, userId)
                fragment.setListener(listener)
                fragment
            }
            else -> {
                val fragment = ArticleListFragment.newInstance(-2, userId = userId)
                fragment.setListener(listener)
                fragment
            }
        }
    }
}
