/*
 * Edits a short text of at most two lines, prefilled from the "content" argument, and hands the
 * result to onContentChanged when the action view is tapped. onCreateView collects the required
 * views into the binding and throws if any is absent. onViewCreated shows the keyboard, sets the
 * text, attaches LineLimitWatcher and MaxTwoLinesKeyListener, and then wires the clicks. The
 * watcher is kept in contentWatcher so onDestroyView can remove it from the field before the
 * binding is dropped.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.signing.DensityUtils
import app.ui.binding.InputRowBinding2
import app.ui.sheet2.BaseSheetFragment

import app.toast.ToastUtils
import com.zhy.qianyan.R
import app.util.EditTextUtils

class TextInputSheet : BaseSheetFragment() {

    private var binding: InputRowBinding2? = null
    private var contentWatcher: LineLimitWatcher? = null
    private var content: String = ""
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var onContentChanged: Function1<String, Unit> = StringConsumer() as Function1<String, Unit>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sheet_text_input, container, false)
        // The id of the view looked up last, reported if it is missing
        var id = R.id.input_box_container
        val titleView = view.findViewById<TextView>(id)
        if (titleView != null) {
            id = R.id.dot_view
            val dotView = view.findViewById<ImageView>(id)
            if (dotView != null) {
                id = R.id.contentInput
                val inputField = view.findViewById<EditText>(id)
                if (inputField != null) {
                    id = R.id.title_text
                    val actionView = view.findViewById<TextView>(id)
                    if (actionView != null) {
                        id = R.id.contentLayout
                        val footerView = view.findViewById<ConstraintLayout>(id)
                        if (footerView != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val titleView2 = view as ConstraintLayout
                            binding = InputRowBinding2(
                                titleView2,
                                titleView,
                                dotView,
                                inputField,
                                actionView
                            )
                            return titleView2
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, id is R.id.contentInput if the
        // first two lookups succeeded.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val watcher = contentWatcher
        if (watcher != null) {
            // Removed while binding is still set, since binding is nulled just below.
            binding!!.inputView.removeTextChangedListener(watcher)
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle: Bundle? = arguments
        // A missing key or a null value leaves content empty.
        content = bundle?.getString("content") ?: ""
        val inputField = binding!!.inputView
        EditTextUtils.showKeyboard(inputField)
        // The text is set before the watcher is attached, so prefilled content longer than two
        // lines is not trimmed by it.
        EditTextUtils.setText(inputField, content)
        val lineLimitWatcher = LineLimitWatcher(inputField, this)
        inputField.addTextChangedListener(lineLimitWatcher)
        contentWatcher = lineLimitWatcher
        inputField.setOnKeyListener(MaxTwoLinesKeyListener(inputField, this))
        val binding = binding!!
        // The icon closes the sheet, the action hands the text back and closes it, and the box
        // brings the keyboard back to the input.
        binding.iconView.setOnClickListener { dismiss() }
        val binding2 = this.binding!!
        binding2.actionView.setOnClickListener {
            onContentChanged(inputField.text.toString())
            dismiss()
        }
        this.binding!!.titleView.setOnClickListener { EditTextUtils.showKeyboard(inputField) }
    }

    // Drops the text just inserted once the text runs past two lines
    private class LineLimitWatcher(
        private val editText: EditText,
        private val fragment: TextInputSheet
    ) : TextWatcher {
        /**
         * Start offset of the last change, recorded by onTextChanged.
         */
        private var insertStart = 0
        /**
         * Number of characters the last change inserted; a pure deletion sets it to 0.
         */
        private var insertCount = 0

        override fun afterTextChanged(editable: Editable?) {
            val editText = editText
            // Only growth past two lines is undone. A change that inserts nothing, such as a
            // deletion, is left alone even if the text is still over two lines.
            if (editText.lineCount > 2 && insertCount > 0) {
                ToastUtils.showToast(fragment, "最多2行")
                // Removes the range inserted by the last change, wherever the cursor was.
                val count = insertCount
                insertCount = 0
                // For example, pasting "abc" at offset 10 gives insertStart 10 and insertCount 3,
                // and if that wraps to a third line, offsets 10 to 13 are removed. The delete
                // re-enters this watcher as a change with nothing inserted, so the nested call
                // trims nothing.
                editText.text.delete(insertStart, insertStart + count)
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            // Called before afterTextChanged for the same change, so the range read there is
            // always this change's range.
            insertStart = i
            insertCount = i3
        }
    }
}
