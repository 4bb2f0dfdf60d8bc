/*
 * Hosts the teenager-mode diary editing screen in a ButtonContainerBinding and starts initGuide in
 * lifecycleScope on creation. showCompleteFragment swaps the container's content for
 * TeenagerModeEditDiaryCompleteFragment, and hideMainButton runs closeGuide and hides the
 * container. The saved and hasSetup flags, countDownTimer and diaryEditor are public mutable
 * fields, and onDestroy cancels any timer left in countDownTimer.
 */
package com.zhy.qianyan.ui.teenager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ButtonContainerBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import app.di.FactoryLambda
import app.flags.FlagStore
import android.os.CountDownTimer
import com.zhy.qianyan.core.data.model.Diary
import kotlinx.coroutines.launch
import app.teenager.closeGuide
import teenagermode.TeenagerModeEditDiaryCompleteFragment
import app.teenager.initGuide

@Router(scheme = "qianyan", host = "app", path = "/app/teenager_mode_edit_diary")
@AndroidEntryPoint
class TeenagerModeEditDiaryActivity : Hilt_TeenagerModeEditDiaryActivity() {
    var saved = false
    @JvmField
    var countDownTimer: CountDownTimer? = null
    var hasSetup = false
    /**
     * A Lazy object rather than a delegate, so callers read mDiary.value; FactoryLambda runs on
     * the first read, and its result may be null.
     */
    val mDiary = lazy { FactoryLambda(3, this).invoke() as Diary? }
    /**
     * False when the intent has no "is_remote" extra.
     */
    val mIsRemote = lazy { intent.getBooleanExtra("is_remote", false) }

    lateinit var mBinding: ButtonContainerBinding
    @JvmField
    var diaryEditor: FlagStore? = null

    fun showCompleteFragment(isRemote: Boolean) {
        val fragment = TeenagerModeEditDiaryCompleteFragment()
        // Passing isRemote through arguments lets the fragment read it again after the system
        // recreates it.
        fragment.arguments = Bundle().apply {
            putBoolean("is_remote", isRemote)
        }
        supportFragmentManager.commit {
            // replace removes the editor that sits in R.id.container; the tag lets it be looked up
            // later.
            replace(R.id.container, fragment, "TeenagerModeEditDiaryCompleteFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ButtonContainerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        lifecycleScope.launch { initGuide() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call does nothing when no timer was set; cancelling stops further ticks once
        // the activity is gone.
        countDownTimer?.cancel()
    }

    companion object {
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun TeenagerModeEditDiaryActivity.hideMainButton() {
            lifecycleScope.launch { closeGuide() }
            mBinding.container.visibility = View.GONE
        }
    }
}
