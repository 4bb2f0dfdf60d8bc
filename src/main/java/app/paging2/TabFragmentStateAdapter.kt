/*
 * ViewPager2 fragment adapter that can look up the fragment it created for a page. It searches the
 * fragment manager that matches the host passed to the constructor.
 */
package app.paging2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class TabFragmentStateAdapter : FragmentStateAdapter {
    private val hostType: Int
    private val host: Any

    constructor(fa: FragmentActivity) : super(fa) {
        host = fa
        hostType = HOST_TYPE_FRAGMENT_ACTIVITY
    }

    constructor(fragment: Fragment) : super(fragment) {
        host = fragment
        hostType = HOST_TYPE_FRAGMENT
    }

    fun findFragment(position: Int): Fragment? {
        val id = getItemId(position)
        // FragmentStateAdapter tags its fragments as f followed by the item id, so with the
        // default getItemId, position 2 gives the tag f2.
        val tag = "f$id"

        return when (hostType) {
            HOST_TYPE_FRAGMENT -> {
                val fragment = host as Fragment
                // Returns null when the page's fragment hasn't been created yet or was removed.
                fragment.childFragmentManager.findFragmentByTag(tag)
            }
            HOST_TYPE_FRAGMENT_ACTIVITY -> {
                val fa = host as FragmentActivity
                fa.supportFragmentManager.findFragmentByTag(tag)
            }
            else -> {
                null
            }
        }
    }

    companion object {
        private const val HOST_TYPE_FRAGMENT = 1
        private const val HOST_TYPE_FRAGMENT_ACTIVITY = 0
    }
}
