/*
 * Supplies two pages: position 0 creates a VipFragment and any other position a CandyFragment,
 * with a new instance on each call.
 */
package app.adapter2

import app.account3.CandyFragment
import app.account3.VipFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.paging2.TabFragmentStateAdapter

class TabPagerAdapter(activity: FragmentActivity) :
    TabFragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            VipFragment()
        } else {
            CandyFragment()
        }
    }
}
