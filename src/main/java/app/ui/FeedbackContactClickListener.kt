package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zhy.qianyan.ui.setting.FeedbackActivity

/** A tap on the feedback form's title row puts the cursor in its input, with the keyboard. */
class FeedbackContactClickListener(private val kind: Int, private val activity: FeedbackActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val input = activity.mBinding.titleInput
        input.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input, 0)
    }
}
