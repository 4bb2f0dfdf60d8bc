/*
 * Sets up the edit screen. It first reads the diary guide state off the main thread. If the guide
 * should show, a five-second countdown overlay appears, and it can be dismissed early. Next, the
 * screen takes one of two layouts. When a topic id and name are present, it hosts an
 * EditDiaryFragment. Otherwise it wires a tabbed ViewPager2.
 */
package app.diary

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.commit
import app.flags.DiaryGuideStateReader
import app.talk.tabs.ResourceTabAdapter
import app.util.EditTextUtils
import app.ui.indicator.IndicatorBinder
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.diary.EditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

object EditGuideCoroutine {
    suspend operator fun invoke(activity: EditActivity) {
        val flagUtils = activity.viewModel!!
        // The flag is kept on the activity because it also becomes the fragment's first_enter
        // argument.
        activity.loaded = withContext(Dispatchers.IO) {
            DiaryGuideStateReader(flagUtils).read()
        }
        if (activity.loaded) {
            // The timer counts down for 5000 ms and ticks every 1000 ms; when it finishes, it
            // calls hideProgress.
            activity.timer = object : CountDownTimer(5000, 1000) {
                override fun onFinish() {
                    activity.hideProgress()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Shows whole seconds rounded up. For example, 3400 ms left gives 3400 / 1000
                    // + 1 = 4.
                    activity.mBinding.guideText.text = activity.getString(R.string.guide_diary_close, millisUntilFinished / 1000 + 1)
                }
            }
            activity.mBinding.guideView.run {
                visibility = View.VISIBLE
                // The listener returns true, so the overlay consumes every touch and nothing
                // beneath it reacts while it is shown.
                setOnTouchListener { _, _ -> true }
            }
            activity.mBinding.guideText.setOnClickListener {
                activity.hideProgress()
            }
            activity.timer?.start()
        }
        // This listener is set whether or not the guide was shown.
        EditTextUtils.setClickListener(activity.mBinding.guideContainer) {
            activity.hideProgress()
        }
        // A topic was passed in: open the diary editor directly
        if (activity.talkIdLazy.value != 0 && !activity.talkNameLazy.value.isNullOrBlank()) {
            activity.mBinding.guideGroup.visibility = View.VISIBLE
            activity.mBinding.diaryGroup.visibility = View.GONE
            activity.mBinding.titleText.setText(R.string.diary_text)
            // The fragment is added only if no fragment with this tag exists yet, which avoids a
            // duplicate when the activity is recreated with its fragments restored.
            if ((activity.supportFragmentManager.findFragmentByTag("EditDiaryFragment") as? EditDiaryFragment) == null) {
                val editDiaryFragment = EditDiaryFragment().apply {
                    arguments = Bundle().apply {
                        // Passes the guide flag, diary, hot toggle and topic on to the fragment.
                        putBoolean("first_enter", activity.loaded)
                        putParcelable("diary", activity.diaryLazy.value)
                        putBoolean("toggle_hot", activity.isHotLazy.value)
                        putInt("talk_id", activity.talkIdLazy.value)
                        putString("talk_name", activity.talkNameLazy.value)
                    }
                }
                activity.supportFragmentManager.commit {
                    add(R.id.containerFragment, editDiaryFragment, "EditDiaryFragment")
                }
            }
            EditTextUtils.setClickListener(activity.mBinding.scrapButton) {
                // The scrap page is the editor screen's second tab.
                activity.startActivity(Intent(activity, EditActivity::class.java).putExtra("index", 1))
            }
        } else {
            activity.mBinding.guideGroup.visibility = View.GONE
            activity.mBinding.diaryGroup.visibility = View.VISIBLE
            // Here the scrap button switches the existing pager to its second page instead of
            // starting a new activity.
            EditTextUtils.setClickListener(activity.mBinding.scrapButton) {
                activity.mBinding.viewPager.currentItem = 1
            }
            activity.mBinding.viewPager.adapter = activity.adapterLazy.value
            // The callback shows or hides the scrap button as pages change.
            activity.mBinding.viewPager.registerOnPageChangeCallback(EditPageChangeCallback(activity))
            activity.mBinding.tabIndicator.navigator = CommonNavigator(activity).apply {
                isSkimOver = true
                // Tab labels come from viewIds, and tapping a tab moves the pager to that index.
                adapter = ResourceTabAdapter(activity.viewIds, false) { index: Int ->
                    activity.mBinding.viewPager.currentItem = index
                }
            }
            IndicatorBinder.bind(activity.mBinding.tabIndicator, activity.mBinding.viewPager)
            // Jumps straight to the requested start page without a scroll animation.
            activity.mBinding.viewPager.setCurrentItem(activity.indexLazy.value, false)
        }
    }
}
