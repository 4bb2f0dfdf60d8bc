package app.talkaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.dialog2.ReportDialog
import app.ui.sheet2.BaseSheetFragment
import com.zhy.qianyan.R

/**
 * The talk page's action sheet on another user's talk ("talk_id"): 举报 opens the report dialog on
 * the talk, 取消 closes the sheet.
 */
class TalkActionDialogFragment : BaseSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.talk_action_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.report_button).setOnClickListener {
            // a talk is reported under its type in the comment lists (5)
            val talkId = requireArguments().getInt("talk_id").toString()
            val report = ReportDialog()
            report.arguments = bundleOf("obj_id" to talkId, "obj_type" to 5, "is_defender" to false, "operate" to 0)
            report.show(parentFragmentManager, "ReportDialogFragment")
            dismiss()
        }
        view.findViewById<View>(R.id.cancel_view).setOnClickListener { dismiss() }
    }
}
