/*
 * Chooses what a signed-in user sees next on the main screen: the agreement dialog, or a novice
 * pack dialog with growth and candy rewards. The first-time check and the flag save both run on
 * the IO dispatcher. The flag is saved before the pack dialog opens.
 */
package app.intent

import android.os.Bundle
import app.diary.ArgumentSupplier2
import app.dialog.NovicePackDialog
import app.flags.LifecycleOwnerScope
import app.flags.StringFlagSaver
import com.zhy.qianyan.core.data.model.BaseConfigResponse
import com.zhy.qianyan.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NovicePackTask(
    private val activity: MainActivity,
    private val baseConfig: BaseConfigResponse
) {
    suspend operator fun invoke() {
        // With no user id yet, nothing is shown at all, not even the agreement dialog.
        val userId = activity.userIdLiveData.value?.toInt() ?: return
        val flagStore = activity.flagUtils
        val userIdStr = userId.toString()

        val isFirstTime = withContext(Dispatchers.IO) {
            LifecycleOwnerScope(flagStore, userIdStr).invoke()
        }

        if (isFirstTime) {
            activity.showAgreementDialog()
        } else {
            var growth = 0
            var candy = 0

            // Only reward types 1 and 3 count, and if a type appears more than once the last entry
            // wins. For example, packs (1, 20), (3, 5), (1, 30) give growth 30 and candy 5.
            baseConfig.novicePacks.forEach { pack ->
                when (pack.rewardType) {
                    1 -> growth = pack.number
                    3 -> candy = pack.number
                }
            }

            // Packs with no positive reward fall back to the agreement dialog, just as the
            // first-time case does.
            if (growth <= 0 && candy <= 0) {
                activity.showAgreementDialog()
            } else {
                val flagStore2 = activity.flagUtils
                withContext(Dispatchers.IO) {
                    StringFlagSaver(flagStore2, userIdStr).invoke()
                }

                val fragment = activity.supportFragmentManager.findFragmentByTag("NovicePackDialogFragment")
                // A visible dialog under this tag blocks a second one. showNow commits the
                // fragment right away, so a later lookup by this tag finds it.
                if (fragment == null || !fragment.isVisible) {
                    val args = Bundle().apply {
                        putInt("growth", growth)
                        putInt("candy", candy)
                    }
                    val dialog = NovicePackDialog()
                    dialog.dismissCallback = ArgumentSupplier2(3, activity)
                    dialog.arguments = args
                    dialog.showNow(activity.supportFragmentManager, "NovicePackDialogFragment")
                }
            }
        }
    }
}
