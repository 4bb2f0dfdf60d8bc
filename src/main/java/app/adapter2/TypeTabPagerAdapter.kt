/*
 * Supplies two HistoryListFragment pages that differ only in their "type" argument. Position 0
 * gets 1 and any other position gets 2, both built through PathUtil.createArguments.
 */
package app.adapter2

import app.account3.HistoryListFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.paging2.TabFragmentStateAdapter
import util.PathUtil

class TypeTabPagerAdapter(activity: FragmentActivity) :
    TabFragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            HistoryListFragment().apply {
                arguments = PathUtil.createArguments(1, "type")
            }
        } else {
            HistoryListFragment().apply {
                arguments = PathUtil.createArguments(2, "type")
            }
        }
    }
}
