package teenagermode

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zhy.qianyan.R

/**
 * Shown in place of the editor once a teenager-mode diary is saved: says the diary was posted
 * (or saved, when it is kept on the device) and closes the editor on a tap.
 */
class TeenagerModeEditDiaryCompleteFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(if (requireArguments().getBoolean("is_remote")) R.string.post_diary_success else R.string.diary_saved_toast)
            setOnClickListener {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }
}
