/*
 * Keeps one Fragment per live page in mFragments and the saved state of removed pages in
 * mSavedState, both indexed by position. ViewPager calls startUpdate, then instantiateItem,
 * destroyItem and setPrimaryItem, then finishUpdate. The adds and removes of one pass go into a
 * single FragmentTransaction, which finishUpdate commits at once. A page made again at a position
 * gets the state saved at that position when it was destroyed.
 */
package com.oblevel.sdk.news.view

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager adapter that keeps a fragment for each page it shows and the saved state of each page it
 * has let go; its subclasses may reorder both lists (mFragments, mSavedState) when their pages move.
 */
abstract class FragmentStatePagerAdapter(private val mFragmentManager: FragmentManager) : PagerAdapter() {

    private var mCurTransaction: FragmentTransaction? = null
    private var mCurrentPrimaryItem: Fragment? = null

    protected var mSavedState: ArrayList<Fragment.SavedState?> = ArrayList()
    protected var mFragments: ArrayList<Fragment?> = ArrayList()

    /** The fragment of the page at the position. */
    abstract fun getItem(index: Int): Fragment

    private fun <T> ArrayList<T?>.padTo(size: Int) {
        while (this.size < size) add(null)
    }

    override fun startUpdate(container: ViewGroup) {
        // Fragments are added into the container by its id, so a container without one cannot host
        // them.
        check(container.id != ViewGroup.NO_ID) { "ViewPager with adapter $this requires a view id" }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (mFragments.size > position) {
            // A fragment already kept at this position is returned as it is, and no transaction is
            // started.
            mFragments[position]?.let { return it }
        }
        val transaction = mCurTransaction ?: mFragmentManager.beginTransaction().also { mCurTransaction = it }
        val fragment = getItem(position)
        if (mSavedState.size > position) {
            // Applies the state that destroyItem saved at this position; setInitialSavedState must
            // come before the fragment is added.
            mSavedState[position]?.let { fragment.setInitialSavedState(it) }
        }
        // Grows the list with nulls so the position can be set directly; for example, size 2 and
        // position 4 pad the list to size 5.
        mFragments.padTo(position + 1)
        fragment.setMenuVisibility(false)
        // The fragment starts hidden until setPrimaryItem makes it the current page.
        @Suppress("DEPRECATION")
        fragment.userVisibleHint = false
        mFragments[position] = fragment
        transaction.add(container.id, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = item as Fragment
        val transaction = mCurTransaction ?: mFragmentManager.beginTransaction().also { mCurTransaction = it }
        mSavedState.padTo(position + 1)
        // A fragment that is not added has no state to save, so its slot is cleared.
        mSavedState[position] =
            if (fragment.isAdded) mFragmentManager.saveFragmentInstanceState(fragment) else null
        // The slot is cleared only while it still holds this fragment, since a subclass may have
        // moved fragments between positions.
        if (mFragments.size > position && mFragments[position] === fragment) {
            mFragments[position] = null
        }
        transaction.remove(fragment)
        // Dropped here so the next setPrimaryItem does not touch a removed fragment.
        if (fragment == mCurrentPrimaryItem) mCurrentPrimaryItem = null
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        val fragment = item as Fragment
        // The menu and visibility hints change only when the current page changes.
        if (fragment != mCurrentPrimaryItem) {
            mCurrentPrimaryItem?.let {
                it.setMenuVisibility(false)
                @Suppress("DEPRECATION")
                it.userVisibleHint = false
            }
            fragment.setMenuVisibility(true)
            @Suppress("DEPRECATION")
            fragment.userVisibleHint = true
            mCurrentPrimaryItem = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        mCurTransaction?.let {
            mCurTransaction = null
            // The field is cleared before committing. The commit runs at once and is allowed even
            // after the activity has saved its state.
            it.commitNowAllowingStateLoss()
        }
    }

    /**
     * A page view belongs to a fragment when it is that exact fragment's root view.
     */
    override fun isViewFromObject(view: android.view.View, item: Any): Boolean = (item as Fragment).view === view

    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
}
