/*
 * Pages one talk list per tag in a ViewPager2. The page count follows the tags list, and each page
 * is a TalkListFragment whose arguments carry that tag's id.
 */
package app.talk2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.talk.TalkListFragment
import com.zhy.qianyan.core.data.model.TalkTag

class TalkTagPagerAdapter(fragmentManager: FragmentActivity, private val tags: ArrayList<TalkTag>) :
  FragmentStateAdapter(fragmentManager) {

  override fun getItemCount(): Int {
    return tags.size
  }

  /**
   * Settings go in arguments so they survive the adapter recreating the fragment; every page is
   * non-recommended with a null search word.
   */
  override fun createFragment(position: Int): Fragment {
    val tagId = tags[position].tagId
    val bundle = Bundle().apply {
      putInt("tag_id", tagId)
      putString("word", null)
      putBoolean("is_recommend", false)
    }
    return TalkListFragment().apply { arguments = bundle }
  }
}
