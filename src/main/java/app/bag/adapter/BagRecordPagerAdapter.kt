package app.bag.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.bag.BagRecordFragment
import com.zhy.qianyan.ui.setting.bag.BagRecordActivity

/**
 * One's own bag records: page 0 holds the type-0 records, page 1 the type-1 ones.
 */
class BagRecordPagerAdapter(activity: BagRecordActivity, private val userId: Int) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val argument = Bundle()
        argument.putInt("user_id", userId)
        argument.putInt("type", position)
        // BagRecordFragment picks its list by "position": received on 0, sent on 1
        argument.putInt("position", position)
        // the pager shows one's own records: their received gifts may be shared
        argument.putBoolean("autoRefresh", true)
        val fragment = BagRecordFragment()
        fragment.arguments = argument
        return fragment
    }
}
