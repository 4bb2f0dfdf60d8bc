/*
 * Receives an activity result for the teenager-mode main activity through the router's activity
 * callback. On RESULT_OK with data, the save_remote extra selects the pager page: true selects
 * page 1 and false selects page 0. If page 1 is already showing, the diary list there is refreshed
 * when attached, and the page stays as it is. A result that is not OK, or has no data, does
 * nothing.
 */
package app.teenager

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity
import app.diary.DiaryListFragment
import com.didi.drouter.router.RouterCallback

class TeenagerActivityResultCallback(
    val activity: TeenagerModeMainActivity
) : RouterCallback.ActivityCallback() {
    public final override fun onActivityResult(resultCode: kotlin.Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The 0 or 1 also serves as the target page index.
            val saveRemote = if (data.getBooleanExtra("save_remote", false)) 1 else 0
            val activity = this.activity
            if (saveRemote != 0) {
                if (activity.mBinding.viewPager.getCurrentItem() == 1) {
                    // Already on the list page: refresh it instead of switching pages
                    val fragment: Fragment? = activity.pagerAdapter.getFragment(1)
                    if (fragment is DiaryListFragment) {
                        if (fragment.isAdded()) {
                            fragment.pagingData.refresh()
                            return
                        }
                    }
                    return
                }
            }
            
            activity.mBinding.viewPager.setCurrentItem(saveRemote)
        }
    }
}
