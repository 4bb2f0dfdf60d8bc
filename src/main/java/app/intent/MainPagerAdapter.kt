package app.intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.found.FoundFragment
import app.home.HomeFragment
import app.message.MessageFragment
import app.mine.MineFragment
import app.paging2.TabFragmentStateAdapter

/**
 * The main screen's pages in bottom-bar order: home, discover, the diary button (no page of its
 * own), messages, mine.
 */
class MainPagerAdapter(activity: FragmentActivity) : TabFragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        1 -> FoundFragment()
        3 -> MessageFragment()
        4 -> MineFragment()
        else -> Fragment()
    }
}
