package club

import android.view.View
import com.zhy.qianyan.ui.club.ClubSearchActivity

/**
 * Clearing the search word brings the recommendations back in place of the last result.
 */
class TextChangeListener(private val activity: ClubSearchActivity) :
    (CharSequence, Int, Int, Int) -> Unit {
    override fun invoke(text: CharSequence, start: Int, before: Int, count: Int) {
        if (text.isEmpty()) {
            activity.binding.group.visibility = View.VISIBLE
            activity.binding.fragmentTop.visibility = View.GONE
        }
    }
}
