package com.zhy.qianyan.ui.diary

import com.zhy.qianyan.ui.base.BaseActivity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.diary.ActionSupplier
import app.diary.BaseDialogFragment
import app.diary.BaseFragment4
import app.diary.CloseGuideCoroutine
import app.diary.EditGuideCoroutine
import app.diary.EditGuideCoroutine.GuideCountdownTimer
import app.diary.FavoriteSheetBinding
import app.diary.OtherClickListener
import app.diary.ValueSupplier
import app.flags.FlagStore
import app.ui.binding.EditActivityBinding
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/edit")
class EditActivity : BaseActivity() {
    private var viewModel: FlagStore? = null

    private val viewIds = listOf(
        2131952061,
        2131952630
    )

    private lateinit var binding: EditActivityBinding

    private var loaded = false

    companion object {
        /**
         * Touches the lateinit binding, so call it only after onCreate has run; earlier calls
         * throw UninitializedPropertyAccessException.
         */
        fun hideProgress(activity: EditActivity) {
            // Runs in the activity's lifecycleScope, so the close step is cancelled if the
            // activity is destroyed first.
            activity.lifecycleScope.launch(block = CloseGuideCoroutine(activity, null))
            activity.binding.loadContainerRl.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tied to lifecycleScope, so the guide coroutine stops automatically on destroy.
        lifecycleScope.launch(block = EditGuideCoroutine(this, null))
    }

    private var timer: GuideCountdownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe, because no countdown may have been created.
        timer?.cancel()
    }

    private val suppliedValue by lazy(ValueSupplier(0, this))

    private val baseFragment by lazy(BaseFragment4(0, this))

    private val otherClickListener by lazy(OtherClickListener(0, this))

    private val favoriteSheetBinding by lazy(FavoriteSheetBinding(0, this))

    private val baseDialogFragment by lazy(BaseDialogFragment(0, this))

    private val suppliedAction by lazy(ActionSupplier(0, this))
}
