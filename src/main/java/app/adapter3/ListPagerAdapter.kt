/*
 * Supplies one page fragment per inner user list for a tab pager hosted by the recommend dialog;
 * the page count always equals the outer list size.
 */
package app.adapter3

import androidx.fragment.app.Fragment
import app.diary.selectfriend.UserPageFragment
import app.diary.selectfriend.UserRecommendDialog
import app.paging2.TabFragmentStateAdapter
import android.os.Bundle
import com.zhy.qianyan.core.data.model.User

class ListPagerAdapter(fragment: UserRecommendDialog, private val lists: ArrayList<ArrayList<User>>) :
    TabFragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val list = lists[position]
        val fragment = UserPageFragment()
        val bundle = Bundle()
        // Each page receives its own inner list under the "list" key, so page 2 shows exactly
        // lists[2]; the outer list is read live, so changing it changes later pages.
        bundle.putParcelableArrayList("list", list)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return lists.size
    }

}
