package app.setting

import com.zhy.qianyan.ui.setting.SettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingRedDotCollector(private val activity: SettingActivity) {

    suspend operator fun invoke() {
        val flagUtils = activity.mFlagUtils
        // The flag is read on the IO dispatcher. The red dot is set after withContext returns to
        // the caller's dispatcher.
        val flag = withContext(Dispatchers.IO) {
            loadFlagOnIo(flagUtils)
        }
        activity.mBinding.redDot.setRedDot(flag)
    }
}
