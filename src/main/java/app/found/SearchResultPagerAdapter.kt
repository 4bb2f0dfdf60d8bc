/*
 * Builds the three search result pages, handing each the word current at the moment it is created.
 */
package app.found

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.paging2.TabFragmentStateAdapter
import app.talk.TalkListFragment
import app.club.ClubListFragment
import com.zhy.qianyan.ui.found.article.ArticleListFragment

class SearchResultPagerAdapter(fragment: SearchResultFragment, val wordProvider: () -> String?) : TabFragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Read per call, so a page created after a new search gets the new word rather than the
        // first one.
        val word = wordProvider()
        // Positions follow the tab titles: 0 clubs, 1 talk, and 2 or any other position articles
        // ordered with orderType 1.
        val fragment = when (position) {
            0 -> {
                ClubListFragment().apply {
                    arguments = Bundle().apply {
                        putString("word",word)
                    }
                }
            }
            1 -> {
                TalkListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("tag_id", -2)

                        putString("word",word)
                        putBoolean("is_recommend", true)
                    }
                }
            }
            else -> {
                ArticleListFragment.newInstance(orderType = 1, word = word)
            }
        }
        return fragment
    }

    /**
     * Three pages, matching the three tab titles in SearchResultFragment.
     */
    override fun getItemCount() = 3
}
