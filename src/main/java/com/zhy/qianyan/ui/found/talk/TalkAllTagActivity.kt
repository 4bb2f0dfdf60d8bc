/*
 * Shows every talk tag in a pager layout. On creation it launches the tag-list request in the view
 * model's scope and then passes each value posted to tagLiveData to a PageDataHandler. The request
 * can start before the observer is registered, because LiveData delivers its latest value once the
 * observer becomes active. onClick handles only the title bar's left button, which closes the
 * screen.
 */
package com.zhy.qianyan.ui.found.talk

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.article.collection.PageDataHandler
import app.talk.getTalkTagList
import app.talk.TalkAllTagViewModel
import app.ui.binding.HintLikePagerBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/talk_all_tag")
class TalkAllTagActivity : Hilt_TalkAllTagActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_TAG_INDEX = 0
    }

    /**
     * Created on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    val viewModel by viewModels<TalkAllTagViewModel>()
    lateinit var binding: HintLikePagerBinding
    /**
     * The tag whose tab opens first, from the "tag_id" extra (0, the newest, without one); read on
     * first access, not at construction.
     */
    @JvmField
    val selectedTagId = lazy { intent.getIntExtra("tag_id", 0) }
    @JvmField
    val tags = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HintLikePagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleResId(R.string.all_talk_tag)
        val tagViewModel = viewModel
        // Runs in the view model's scope, so a rotation does not cancel the request; it is
        // cancelled only when the view model is cleared.
        tagViewModel.viewModelScope.launch { tagViewModel.getTalkTagList() }
        val tagsHandler = PageDataHandler(1, this)
        // The observer is tied to this activity's lifecycle and stops receiving values once the
        // activity is destroyed.
        viewModel.tagLiveData.observe(this) { tagsHandler.invoke(it) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Any other view id falls through and does nothing.
            R.id.titleBarLeft -> {
                finish()
            }
        }
    }
}
