/*
 * Handles an activity result for DiaryListFragment. On RESULT_OK it refreshes the list in mode 3
 * and, when the host is TeenagerModeMainActivity, turns its pager to a page chosen by the
 * "save_remote" extra.
 */
package app.diary

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity

class DiaryActivityResultHandler(private val fragment: DiaryListFragment) : RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (fragment.mode == 3) {
                fragment.pagingData.refresh()
            }
            intent?.let {
                val saveRemote = it.getBooleanExtra("save_remote", false)
                // A true extra selects page 1, while false or a missing extra selects page 0.
                val index = if (saveRemote) 1 else 0
                val activity = fragment.activity
                if (activity is TeenagerModeMainActivity) {
                    activity.mBinding.viewPager.setCurrentItem(
                        index
                    )
                }
            }
        }
    }

}
