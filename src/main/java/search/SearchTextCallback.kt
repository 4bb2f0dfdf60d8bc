package search

import android.view.View
import com.zhy.qianyan.ui.search.SearchActivity

/** Clearing the search box brings the history hint back in place of the results. */
class SearchTextCallback(private val activity: SearchActivity) : (CharSequence, Int, Int, Int) -> Unit {
    override fun invoke(text: CharSequence, start: Int, before: Int, count: Int) {
        if (text.isEmpty()) {
            activity.mBinding.hintGroup.visibility = View.VISIBLE
            activity.mBinding.resultContainer.visibility = View.GONE
        }
    }
}
