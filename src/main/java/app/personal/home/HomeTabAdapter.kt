/*
 * Supplies one or two diary-list pages for the personal home pager. Each list's reported count
 * goes to a caller-supplied callback, so the host can show a total per tab.
 */
package app.personal.home

import androidx.fragment.app.Fragment
import app.diary.DiaryListFragment
import app.paging2.TabFragmentStateAdapter

class HomeTabAdapter(
    fragment: PersonalHomeFragment,
    private val userId: Int,
    private val showCandy: Boolean,
    val onFirstTabCount: (Int) -> Unit,
    val onSecondTabCount: (Int) -> Unit
) : TabFragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // The second tab exists only when showCandy is true.
        return if (showCandy) 2 else 1
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: DiaryListFragment
        // Both tabs are DiaryListFragments for the same user and differ only in the third
        // argument, 1 here and 0 below.
        if (position == 0) {
            fragment = DiaryListFragment.newInstance(0, userId, 1)
            // Each list reports its own total (the diary list's response carries one count).
            fragment.pageListener = { count: Int -> onFirstTabCount(count) }
        } else {
            fragment = DiaryListFragment.newInstance(0, userId, 0)
            fragment.pageListener = { count: Int -> onSecondTabCount(count) }
        }
        return fragment
    }
}
