/*
 * Supplies the recycle bin's three pages for one user: diaries, scrap sheets and scrapbooks.
 */
package app.setting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.diary.DiaryListFragment
import app.scrap2.ScrapBookListFragment
import app.scrap2.ScrapSheetListFragment
import com.zhy.qianyan.ui.setting.RecycleBinActivity

class RecycleBinPagerAdapter(activity: RecycleBinActivity, val userId: Int) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Position 0 passes -1, userId, null and 0 to the diary list factory.
                DiaryListFragment.newInstance(-1, userId, null, 0)
            }

            1 -> {
                ScrapSheetListFragment.newInstance(0, userId, 0)
            }

            else -> {
                val args = Bundle()
                args.putInt("mode", 0)
                args.putInt("user_id", userId)
                args.putInt("status", 0)
                val fragment = ScrapBookListFragment()
                fragment.arguments = args
                fragment
            }
        }
    }
}
