/*
 * Supplies the three favorites tabs to a ViewPager2, creating each fragment on demand and passing
 * tabId into every one.
 */
package app.setting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.diary.DiaryListFragment
import app.scrap2.ScrapSheetListFragment
import com.zhy.qianyan.ui.found.article.ArticleListFragment
import com.zhy.qianyan.ui.setting.FavoriteActivity

class FavoritePagerAdapter(activity: FavoriteActivity, val tabId: Int?) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 gives diaries and 1 gives scrap sheets; any other position falls to the
        // article list, which gets tabId as its userId.
        return when (position) {
            0 -> DiaryListFragment.newInstance(1, tabId)
            1 -> ScrapSheetListFragment.newInstance(1, tabId)
            else -> ArticleListFragment.newInstance(-1, userId = tabId)
        }
    }
}
