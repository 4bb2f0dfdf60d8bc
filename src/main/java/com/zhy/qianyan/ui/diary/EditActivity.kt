/*
 * Hosts the diary editor reached by the "/app/edit" route. Its content is inflated in onCreate,
 * and guide work runs on the lifecycle scope. The diary pager adapter is built lazily from intent
 * extras and the loaded flag. hideProgress, also reachable statically, closes the guide and hides
 * the loading overlay. Any countdown timer is cancelled on destroy.
 */
package com.zhy.qianyan.ui.diary

import com.zhy.qianyan.ui.base.BaseActivity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.diary.CloseGuideCoroutine
import app.diary.DiaryPagerAdapter
import app.diary.EditGuideCoroutine
import app.diary.ValueSupplier
import app.flags.FlagStore
import app.ui.binding.EditActivityBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.core.data.model.Diary
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/edit")
class EditActivity : Hilt_EditActivity() {
    /** Set by the injector (the settings store). */
    @JvmField
    var viewModel: FlagStore? = null

    val viewIds = listOf(
        2131952061,
        2131952630
    )

    lateinit var mBinding: EditActivityBinding

    var loaded = false

    @JvmField
    var timer: CountDownTimer? = null

    fun hideProgress() {
        // Closes the guide in a coroutine while the overlay is hidden at once, so the overlay
        // never waits on the guide.
        lifecycleScope.launch { CloseGuideCoroutine(this@EditActivity)() }
        mBinding.loadContainerRl.visibility = View.GONE
    }

    companion object {
        /**
         * Static bridge for Java callers that hold only the activity.
         */
        @JvmStatic
        fun hideProgress(activity: EditActivity) = activity.hideProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EditActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        lifecycleScope.launch { EditGuideCoroutine(this@EditActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so its ticks never reach a destroyed activity.
        timer?.cancel()
    }

    val indexLazy: Lazy<Int> = lazy { ValueSupplier(0, this).invoke() as Int }

    /**
     * A missing "talk_id" extra reads as 0.
     */
    val talkIdLazy: Lazy<Int> = lazy { intent.getIntExtra("talk_id", 0) }

    val talkNameLazy: Lazy<String?> = lazy { intent.getStringExtra("talk_name") }

    val diaryLazy: Lazy<Diary?> = lazy { intent.getParcelableExtra<Diary>("diary") }

    val isHotLazy: Lazy<Boolean> = lazy { intent.getBooleanExtra("toggle_hot", false) }

    /**
     * Reads loaded once, on first access. Changing loaded afterwards does not reach the adapter.
     */
    val adapterLazy: Lazy<DiaryPagerAdapter> = lazy {
        DiaryPagerAdapter(this, loaded, diaryLazy.value, isHotLazy.value, talkIdLazy.value, talkNameLazy.value)
    }
}
