/*
 * Builds the two search result pages, reading the current word from the SearchFragment held as the
 * provider's target.
 */
package app.hilt.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.diary.DiaryScrapListFragment
import app.message.MultiSourceProvider
import com.zhy.qianyan.ui.message.FriendListFragment

class SearchPagerAdapter(
    val fragment: SearchFragment,
    val provider: MultiSourceProvider,
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            // The cast throws if the provider's target is not a SearchFragment; the word is read
            // once, when the page is created, so later changes reach the page only through
            // refreshCurrentPage.
            val searchFragment = provider.target as SearchFragment
            val word = searchFragment.word
            val bundle = Bundle().apply {
                putInt("type", 3)
                putString("word", word)
            }
          DiaryScrapListFragment().apply {
            this.arguments = bundle
          }
        } else {
            val searchFragment = provider.target as SearchFragment
            FriendListFragment.FriendListFactory.newInstance(3, word = searchFragment.word)

        }
    }
}
