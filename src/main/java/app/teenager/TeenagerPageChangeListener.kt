/*
 * Keeps the teenager-mode main activity's tab controls in step with its pager. Page 0 disables the
 * home tab and enables the toggle. Every other page reverses this, hides the default diary group
 * and refreshes the diary list held at pager index 1 when it is attached. The scroll callbacks are
 * left empty.
 */
package app.teenager

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity
import app.diary.DiaryListFragment

class TeenagerPageChangeListener(
    val activity: TeenagerModeMainActivity
) : ViewPager.OnPageChangeListener {
    public final override fun onPageScrollStateChanged(state: kotlin.Int) {
    }
    
    public final override fun onPageScrolled(position: kotlin.Int, positionOffset: kotlin.Float, positionOffsetPixels: kotlin.Int) {
    }
    
    public final override fun onPageSelected(position: kotlin.Int) {
        val activity = this.activity
        if (position == 0) {
            activity.mBinding.tabHomeView.setEnabled(false)
            activity.mBinding.toggleView.setEnabled(true)
        } else {
            activity.mBinding.tabHomeView.setEnabled(true)
            activity.mBinding.toggleView.setEnabled(false)
            activity.mBinding.defaultDiaryGroup.setVisibility(View.GONE)
            val fragment: Fragment? = activity.pagerAdapter.getFragment(1)
            if (fragment is DiaryListFragment) {
                if (fragment.isAdded()) {
                    fragment.pagingData.refresh()
                }
            }
        }
    }
}
