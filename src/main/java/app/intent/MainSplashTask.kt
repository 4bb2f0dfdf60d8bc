/*
 * Chooses between a first-run splash and going straight on. The guide state is read from the flag
 * store on the IO dispatcher. Then either a five-second countdown splash with a skip button is
 * shown, or checkBaseConfig is called at once. Both paths reach checkBaseConfig; the splash path
 * gets there through the timer's onFinish.
 */
package app.intent

import android.os.CountDownTimer
import android.view.View
import app.diary.ActionClickHandler
import app.diary.GuideTouchBlocker
import app.flags.getHomePageGuideState
import com.zhy.qianyan.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainSplashTask(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        val flagStore = activity.flagUtils
        val isFirstTime = withContext(Dispatchers.IO) {
            flagStore.getHomePageGuideState()
        }

        if (isFirstTime) {
            activity.countDownTimer = SplashCountDownTimer(activity)

            activity.binding.splashLayout.visibility = View.VISIBLE
            activity.binding.splashLayout.setOnTouchListener(GuideTouchBlocker())
            activity.binding.skipText.setOnClickListener(ActionClickHandler(2, activity))
            activity.countDownTimer?.start()
        } else {
            activity.checkBaseConfig()
        }
    }

    private class SplashCountDownTimer(
        private val activity: MainActivity
    ) : CountDownTimer(5000L, 1000L) {

        override fun onFinish() {
            activity.checkBaseConfig()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Adding 1 rounds the remaining seconds up, so the label does not read 0 while
            // ticking. For example, 4998 ms shows 5 and 300 ms shows 1.
            activity.binding.skipText.text = activity.getString(2131952171, millisUntilFinished / 1000 + 1)
        }
    }
}
