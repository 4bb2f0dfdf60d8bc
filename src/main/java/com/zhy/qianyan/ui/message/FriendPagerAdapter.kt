/*
 * Supplies three FriendListFragment pages to a ViewPager2. Positions 0 and 1 create types 0 and 1,
 * and every later position creates type 2 with the userId.
 */
package com.zhy.qianyan.ui.message

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FriendPagerAdapter(activity: FriendActivity, private val userId: Int?) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FriendListFragment.FriendListFactory.newInstance(0)
            1 -> FriendListFragment.FriendListFactory.newInstance(1)
            else -> FriendListFragment.FriendListFactory.newInstance(2, userId)
        }
    }
}
