/*
 * Inflates a sheet with a comment field and a send button. On send, the trimmed text is checked
 * and then handed, with the post given to the constructor, to the host StarPostDetailActivity's
 * view model, and the sheet dismisses. The host must be a StarPostDetailActivity, or the cast
 * throws.
 */
package com.zhy.qianyan.ui.found.star

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.toast.ToastUtils
import app.ui.sheet2.BaseSheetFragment
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StarPost

/**
 * A star post's comment sheet: the comment written is sent on the post (an empty one is not) and
 * the sheet closes.
 */
class StarTopicCommentsSheetFragment(private val starPost: StarPost) : BaseSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.star_topic_comments_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edit = view.findViewById<EditText>(R.id.comment_edit)
        view.findViewById<View>(R.id.send_button).setOnClickListener {
            // Trimming makes text of only spaces or line breaks count as empty; for example, "  "
            // becomes "" and is refused with a toast, and the sheet stays open.
            val content = edit.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showToast(requireContext(), R.string.comment_empty)
                return@setOnClickListener
            }
            (requireActivity() as StarPostDetailActivity).viewModel.commentStarPost(starPost, content)
            dismiss()
        }
    }
}
