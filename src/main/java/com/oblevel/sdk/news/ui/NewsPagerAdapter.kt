/*
 * Adapts a list of TabBean to pager pages, each a SubNewsFragment. A page comes from the base
 * class's mFragments cache, or else from SubNewsFragment.newInstance. setDataList shifts cached
 * fragments and their saved states to the new order by matching getTabBean. getItemPosition then
 * reports each page's new index, or POSITION_NONE for pages that are gone.
 */
package com.oblevel.sdk.news.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.ui.city.LocationBean
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.view.FragmentStatePagerAdapter

class NewsPagerAdapter(
    fm: FragmentManager,
    var mDataList: List<TabBean>,
    private val mType: String,
    private val mCity: String?
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(index: Int): Fragment {
        // Uses the cache when the index is in range and the slot is non-null. Otherwise it stamps
        // the bean's position and creates a new page.
        return if (mFragments.size > index && (mFragments.size <= index || mFragments[index] != null)) {
            mFragments[index]!!
        } else {
            mDataList[index].position = index
            SubNewsFragment.newInstance(mDataList[index], mType, mCity)
        }
    }

    override fun getCount(): Int {
        return mDataList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A local channel shows the city passed in, else the app's current location city. It falls
        // back to the title when both are null or blank.
        return if (mDataList[position].isLocalChannel) {
            val city = mCity ?: (SdkAppInstance.appViewModel.locationInfo.value as LocationBean?)?.city
            if (city.isNullOrBlank()) {
                mDataList[position].title
            } else {
                city
            }
        } else {
            mDataList[position].title
        }
    }

    override fun getItemPosition(obj: Any): Int {
        // A fragment missing from the reordered cache gets POSITION_NONE, so the pager drops it.
        return mFragments.indexOf(obj as SubNewsFragment).takeIf { it != -1 } ?: POSITION_NONE
    }

    fun setDataList(dataList: List<TabBean>) {
        mDataList = dataList
        // Reorders before notifying, so getItemPosition sees the new indices.
        sortList()
        notifyDataSetChanged()
    }

    /*
     * 根据列表对应position的fragment，如果不是现有列表显示的fragment则重新创建
     */
    private fun sortList() {
        val fragmentList = mutableListOf<Fragment?>()
        val savedList = mutableListOf<Fragment.SavedState?>()
        // With old tabs [A,B] and new [B,C], B is found at f=1 for i=0, giving [B,null]. C has no
        // match, so getItem creates it later.
        for (i in mDataList.indices) {
            for (f in mFragments.indices) {
                if ((mFragments[f] as SubNewsFragment?)?.getTabBean() == mDataList[i]) {
                    // Pads to cover both i and f so the slot assignments below stay in range.
                    while (fragmentList.size <= i || fragmentList.size <= f) {
                        fragmentList.add(null)
                    }
                    while (savedList.size <= i || savedList.size <= f) {
                        savedList.add(null)
                    }
                    fragmentList[i] = mFragments.get(f)
                    // mSavedState is padded too, so get(f) stays in range.
                    while (mSavedState.size <= i || mSavedState.size <= f) {
                        mSavedState.add(null)
                    }
                    savedList[i] = mSavedState.get(f)
                    // Only the first match per new tab is kept.
                    break
                }
            }
        }
        mFragments = fragmentList as ArrayList<Fragment?>
        mSavedState = savedList as ArrayList<Fragment.SavedState?>
    }
}
