package app.teenager.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.diary.DiaryListFragment
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity

/**
 * The two pages of the teenager-mode home, the local and the remote diaries, each a diary list.
 * getFragment hands back the page's fragment once the pager has made it.
 */
class TeenagerMainPagerAdapter(activity: TeenagerModeMainActivity) :
    FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = SparseArray<Fragment>()

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment = DiaryListFragment.newInstance(if (position == 0) 2 else 3)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragments.put(position, it as Fragment) }

    fun getFragment(position: Int): Fragment? = fragments[position]
}
