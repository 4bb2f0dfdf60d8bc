/*
 * Feeds a ViewPager2 from a fixed list of already-created fragments: the page count is the list
 * size and each position returns the fragment stored at that index.
 */
package com.zhy.qianyan.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zhy.qianyan.fragment.BaseFragmentKt

class BaseFragmentStateAdapter(fragmentActivity: FragmentActivity, private val fragments: ArrayList<BaseFragmentKt>) : FragmentStateAdapter(fragmentActivity){

    override fun getItemCount(): Int {
        return fragments.size
    }
    override fun createFragment(position: Int): BaseFragmentKt {
        return fragments[position]
    }
}
