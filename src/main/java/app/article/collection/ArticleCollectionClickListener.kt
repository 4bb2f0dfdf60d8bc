/*
 * Collects the feedback form's title, its text and the non-empty screenshot entries, then submits
 * them through the view model.
 */
package app.article.collection

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.setting.submitFeedback
import com.zhy.qianyan.ui.setting.FeedbackActivity
import kotlinx.coroutines.launch

/** The feedback form's submit button: sends the title, the text and the screenshots picked. */
class ArticleCollectionClickListener(private val activity: FeedbackActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.mBinding
        val screenshots = ArrayList(activity.adapter.items.filter { it.isNotEmpty() })
        // The screenshot list is copied before the coroutine starts. The launch is tied to the
        // activity's lifecycle scope.
        activity.lifecycleScope.launch {
            activity.viewModel.submitFeedback(binding.titleInput.text.toString(), binding.contentInput.text.toString(), screenshots, false, null)
        }
    }
}
