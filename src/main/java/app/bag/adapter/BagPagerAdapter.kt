/*
 * Builds the three bag tabs for the bag screen, each a BagFragment. Every tab gets the viewed user
 * id and an "is_vip" flag set when that id is the signed-in user's own. The tab position decides
 * the "type" argument.
 */
package app.bag.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.signing.RequestSigner
import com.zhy.qianyan.ui.setting.bag.BagActivity
import com.zhy.qianyan.ui.setting.bag.BagFragment

class BagPagerAdapter(activity: BagActivity, private val userId: Int) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        // Fixed at three, so createFragment only ever sees positions 0, 1 and 2.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        val argument = Bundle()
        argument.putInt("user_id", userId)
        // BagFragment's "is_vip": the bag is the signed-in user's own (exchange, new gifts, the VIP offer)
        argument.putBoolean("is_vip", userId == RequestSigner.currentAccount?.userId)
        // Each branch differs only in "type": position 0 gives 0, 1 gives 1, and any other
        // position gives 2.
        when (position) {
            0 -> {
                argument.putInt("type", 0)
                fragment = BagFragment()
                fragment.arguments = argument
            }
            1 -> {
                argument.putInt("type", 1)
                fragment = BagFragment()
                fragment.arguments = argument
            }
            else -> {
                argument.putInt("type", 2)
                fragment = BagFragment()
                fragment.arguments = argument
            }
        }
        return fragment
    }
}
