package app.personal.home

import androidx.fragment.app.Fragment
import app.diary.DiaryListFragment
import app.paging2.TabFragmentStateAdapter

class HomeTabAdapter(
    fragment: PersonalHomeFragment,
    private val userId: Int,
    private val showCandy: Boolean,
    private val onFirstTabCount: (Int) -> Unit,
    private val onSecondTabCount: (Int) -> Unit
) : TabFragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // The second page exists only when showCandy is true, matching the checkbox that switches
        // to it.
        return if (showCandy) 2 else 1
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: DiaryListFragment
        if (position == 0) {
            fragment = DiaryListFragment.newInstance(0, userId, 1)
            // Each list reports both its own count and the other page's, with the callbacks
            // swapped on page 1, so either list can keep both titles current.
            fragment.onCountChanged = { count: Int -> onFirstTabCount(count) }
            fragment.onOtherCountChanged = { count: Int -> onSecondTabCount(count) }
        } else {
            fragment = DiaryListFragment.newInstance(0, userId, 0)
            fragment.onCountChanged = { count: Int -> onSecondTabCount(count) }
            fragment.onOtherCountChanged = { count: Int -> onFirstTabCount(count) }
        }
        return fragment
    }
}
