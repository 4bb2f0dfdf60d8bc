/*
 * Serves a fixed list of fragments to a ViewPager by index. Only the page shown on screen is moved
 * to the resumed state.
 */
package app.syvinex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class SyviNexPagerAdapter(fm: FragmentManager, val fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The position must be below fragments.size, or the list lookup throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

}
