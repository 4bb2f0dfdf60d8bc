package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Behavior 1: only the current page is resumed
class HomePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    /**
     * Built once on first use. Position 0 is the home list (type 1) and position 1 is the follow
     * list (type 2).
     */
    @Suppress("UNCHECKED_CAST")
    private val fragmentList by lazy { SearchTabsFactory().invoke() as List<Fragment> }

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount() = fragmentList.size

    fun getFragmentAt(position: Int): Fragment = fragmentList[position]
}
