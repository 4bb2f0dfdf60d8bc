/*
 * Help and feedback screen: a title bar with a back action, a feedback button, and one list that
 * joins a header with the presenter's items and their load-state footer. The footer's retry runs
 * an ActionRunner built for this activity. The actual loading is left to two coroutine classes
 * started from lifecycleScope, one gated on RESUMED and one on STARTED. The presenter is created
 * lazily on first use in onCreate and keeps the item click listener.
 */
package com.zhy.qianyan.ui.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.collection.ActivityResultActions
import app.help.HelpFeedbackPresenter
import app.help.HelpHeaderAdapter
import app.message.ActionRunner
import app.paging2.LoadStateFooterAdapter
import app.setting.FeedbackClickListener
import app.setting.HelpAndFeedbackViewModel
import app.setting.HelpFeedbackInitCoroutine
import app.setting.HelpFeedbackRequestCoroutine
import app.setting.HelpItemClickListener
import app.ui.binding.HelpAndFeedbackBinding
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope

@Router(scheme = "qianyan", host = "app", path = "/app/help_and_feedback")
@AndroidEntryPoint
class HelpAndFeedbackActivity : Hilt_HelpAndFeedbackActivity() {
    val viewModel by viewModels<HelpAndFeedbackViewModel>()

    val presenter: HelpFeedbackPresenter by lazy { HelpFeedbackPresenter() }

    lateinit var binding: HelpAndFeedbackBinding

    var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HelpAndFeedbackBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        with(binding.titleBar) {
            setTitle("帮助和反馈")
            // The same action object is reused for every title-bar event, each passed on through
            // invoke.
            val back = ActivityResultActions(2, this@HelpAndFeedbackActivity)
            setListeners({ back.invoke(it) })
        }

        binding.imageView.setOnClickListener(FeedbackClickListener())

        // ConcatAdapter shows its children in order. The header comes first, then the questions
        // with the load-state footer.
        val retry = ActionRunner(this, 1)
        val concatAdapter = ConcatAdapter(
                HelpHeaderAdapter(null),
                presenter.withLoadStateFooter(LoadStateFooterAdapter(onRetry = { retry.invoke() })))

        // A vertical LinearLayoutManager, so the header, items and footer stack top to bottom.
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@HelpAndFeedbackActivity)
            adapter = concatAdapter
        }

        presenter.itemClickListener = HelpItemClickListener()

        // launchWhenResumed runs the block only while the activity is at least RESUMED, suspends
        // it when paused, and cancels it on destroy.
        lifecycleScope.launchWhenResumed { HelpFeedbackInitCoroutine(this@HelpAndFeedbackActivity)() }

        // This one is gated on STARTED, so it can run before the RESUMED block and stays active
        // while paused but visible.
        lifecycleScope.launchWhenStarted { HelpFeedbackRequestCoroutine(this@HelpAndFeedbackActivity)() }
    }

    companion object {
        const val UNSET = 0
    }
}
