package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Behavior 1: only the current page is resumed
class HomePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * Built once on first use, so the config is read only once. Position 0 is the home list and
     * position 1 is the follow list.
     */
    private val fragmentList by lazy {
        arrayListOf(
            if (QianyanConfig.HomeContentConfig.getHomeContentConfig().isHint()) {
                HomeListChildrenFragment.create(1)
            } else {
                HomeListFragment.create(1)
            },
            HomeFollowListFragment.create(2)
        )
    }

    override fun a(position: Int): Fragment = fragmentList[position]

    override fun getCount() = fragmentList.size
}
