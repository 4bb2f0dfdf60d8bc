package dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Edits the text of a collection page's left-image template: it opens with the page's text and
 * hands the edited text to the confirm listener.
 */
class ArticleInputDialogFragment : DialogFragment() {

    private var onConfirm: ((String) -> Unit)? = null

    fun setOnConfirmListener(listener: (String) -> Unit) {
        onConfirm = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setText(arguments?.getString("content")) }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(content: String) = ArticleInputDialogFragment().apply {
            arguments = Bundle().apply { putString("content", content) }
        }
    }
}
