/*
 * Gives ViewPager2 one page per tag, each a FriendListFragment made with type 3 and that tag's id.
 * The page count follows the size of tags.
 */
package com.zhy.qianyan.ui.message

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zhy.qianyan.core.data.model.UserTag

class UserTagPagerAdapter(
    activity: AddFriendActivity,
    private val tags: List<UserTag>,
) : FragmentStateAdapter(activity) {
    override fun getItemCount() = tags.size
    override fun createFragment(position: Int): Fragment =
        FriendListFragment.FriendListFactory.newInstance(
            type = 3,
            tagId = tags[position].id
        )
}
