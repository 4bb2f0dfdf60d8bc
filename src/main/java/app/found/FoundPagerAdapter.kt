/*
 * Supplies the found pager's pages from a list built once by FragmentListProvider; only the
 * visible page reaches the resumed state.
 */
package app.found

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FoundPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments by lazy { FragmentListProvider().invoke() as List<Fragment> }

    override fun getItem(position: Int) = fragments[position]

    /**
     * Fixed at five to match the tabs, so the provided list needs at least five fragments.
     */
    override fun getCount() = 5
}
