/*
 * Sets up the diary editing screen. It reads the saved guide flag off the main thread. When the
 * flag is set, it shows the overlay container with a five-second countdown button that hides
 * itself when the countdown ends. Either way it then installs the diary edit fragment into the
 * container.
 */
package app.teenager

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.diary.GuideTouchBlocker
import app.flags.DiaryGuideStateReader
import app.personal.home.ClickDispatcher
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity
import com.zhy.qianyan.ui.teenager.TeenagerModeEditDiaryActivity.Companion.hideMainButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TeenagerModeEditDiaryActivity.initGuide() {
    // The !! throws if diaryEditor is null, before any UI is touched.
    val saveDiaryGuideState = withContext(Dispatchers.IO) {
        DiaryGuideStateReader(diaryEditor!!).read()
    }
    hasSetup = saveDiaryGuideState
    if (hasSetup) {
        // Five-second guide countdown, updating the button label every second
        countDownTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onFinish() {
                hideMainButton()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The label counts 5 down to 1: near 4990 ms left gives 4 + 1 = 5, and near 990 ms
                // left gives 0 + 1 = 1.
                mBinding.button.text = getString(2131952171, millisUntilFinished / 1000 + 1L)
            }
        }
        mBinding.container.visibility = View.VISIBLE
        mBinding.container.setOnTouchListener(GuideTouchBlocker())
        mBinding.button.setOnClickListener(ClickDispatcher(1, this))
        countDownTimer?.start()
    }
    // A fragment already held by the manager under this tag, for example after recreation, is
    // reused as is. Only a newly created one gets arguments, with first_enter mirroring hasSetup.
    var fragment = supportFragmentManager.findFragmentByTag("TeenagerModeEditDiaryFragment") as? DiaryEditFragment
    if (fragment == null) {
        fragment = DiaryEditFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("first_enter", hasSetup)
            putParcelable("diary", mDiary.value)
            putBoolean("is_remote", mIsRemote.value)
        }
    }
    // replace swaps out whatever the container holds and tags the fragment so the lookup above
    // finds it next time.
    supportFragmentManager.beginTransaction()
        .replace(R.id.container, fragment, "TeenagerModeEditDiaryFragment")
        .commit()
}
