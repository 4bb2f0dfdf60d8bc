/*
 * Help and feedback screen with a watched content input, a three-column image grid and a submit
 * button. Click, editor and item listeners are small handler objects that each receive this
 * activity. Feedback results arrive through viewModel.feedbackState. The content watcher is kept
 * in a field so onDestroy can detach the same instance.
 */
package com.zhy.qianyan.ui.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.article.collection.ArticleCollectionClickListener
import app.article.collection.ArticleListOrFeedbackConsumer
import app.scrap2.LazyAdapterSupplier
import app.setting.BackClickListener
import app.setting.FeedbackEditorActionListener
import app.setting.FeedbackItemClickListener
import app.setting.FeedbackTextWatcher
import app.setting.HelpAndFeedbackViewModel
import app.ui.FeedbackContactClickListener
import app.ui.binding.FeedbackBinding
import com.didi.drouter.annotation.Router
import dagger.hilt.android.AndroidEntryPoint
import feedback.FeedbackImageAdapter

@Router(scheme = "qianyan", host = "app", path = "/app/feed_back")
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {
    lateinit var mBinding: FeedbackBinding

    val viewModel: HelpAndFeedbackViewModel by viewModels()
    /**
     * The image adapter is created on the first read of adapter, which first happens in onCreate.
     */
    private val adapterLazy = lazy(LazyAdapterSupplier(1) as () -> FeedbackImageAdapter)
    var hasImages: Boolean = false

    /**
     * Stays null until onCreate registers the watcher.
     */
    private var contentWatcher: FeedbackTextWatcher? = null

    val adapter: FeedbackImageAdapter
        get() = adapterLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeedbackBinding.inflate(layoutInflater)
        this.mBinding = binding
        setContentView(binding.root)
        binding.titleBar.setTitle("帮助和反馈")
        binding.titleBar.setListeners(BackClickListener(this))
        val feedbackTextWatcher = FeedbackTextWatcher(this)
        binding.contentInput.addTextChangedListener(feedbackTextWatcher)
        contentWatcher = feedbackTextWatcher
        // Images are laid out three per row.
        val layoutManager = GridLayoutManager(this, 3)
        binding.imageList.layoutManager = layoutManager
        binding.imageList.adapter = adapter
        // Set after the adapter is attached to the grid; item taps go to
        // FeedbackItemClickListener.
        adapter.itemClickListener = FeedbackItemClickListener(this)

        binding.submitButton.setOnClickListener(
            ArticleCollectionClickListener(
                this,
                1
            )
        )
        binding.titleInput.setOnEditorActionListener(FeedbackEditorActionListener(this))
        binding.contactLayout.setOnClickListener(FeedbackContactClickListener(2, this))
        val feedbackConsumer = ArticleListOrFeedbackConsumer(this, 1)
        // Each feedbackState value is handed to the consumer while the activity is active.
        viewModel.feedbackState.observe(this) {
            feedbackConsumer.invoke(it)
        }

    }

    companion object {
        const val defaultCode = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Copied to a local because a mutable property cannot be smart-cast to non-null.
        val textWatcher = contentWatcher
        if (textWatcher != null) {
            mBinding.contentInput.removeTextChangedListener(
                textWatcher
            )
        }
    }
}
