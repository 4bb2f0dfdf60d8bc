package app.setting

import android.view.KeyEvent
import android.widget.TextView
import com.zhy.qianyan.ui.setting.FeedbackActivity

/** The title's keyboard action moves on to the feedback text. */
class FeedbackEditorActionListener(private val activity: FeedbackActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity.mBinding.contentInput.requestFocus()
        return true
    }
}
