/*
 * A text input row with a "typed/max" counter label, a clear icon and a Done key action. A
 * TextWatcher rewrites the counter on every edit. It is added at construction and is re-added on
 * attach without being duplicated. The Done action hides the keyboard and sends the text to the
 * search listener when the text is not empty. setMaxLength sets both the counter's limit and the
 * input's length filter.
 */
package com.zhy.qianyan.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.InputRowBinding
import feature.InputHost

@SuppressLint("SetTextI18n")
class CommonEditText(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), TextView.OnEditorActionListener {
    private val binding: InputRowBinding =
        InputRowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved on first use; it stays null if the service is not an InputMethodManager, and the
     * calls below then do nothing.
     */
    private val inputMethodManager: InputMethodManager? by lazy {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    fun getText(): String {
        return binding.input.text.toString()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Example: after setMaxLength(20), typing "hello" shows "5/20". Before setMaxLength
            // the limit reads 0.
            binding.label.setText(getText().length.toString() + "/" + maxLength)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the watcher registered once, since init has already added it.
        binding.input.removeTextChangedListener(textWatcher)
        binding.input.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The watcher is removed here and is re-added if the view is attached again.
        binding.input.removeTextChangedListener(textWatcher) // 释放资源
    }

    /**
     * Used only by the counter label; the actual limit on input is the LengthFilter set in
     * setMaxLength.
     */
    private var maxLength = 0

    var host: InputHost? = null

    init {
        binding.input.addTextChangedListener(textWatcher)
        binding.input.setOnEditorActionListener(this)
        binding.icon.setOnClickListener {
            // Clearing the text fires the watcher, which resets the counter to 0.
            binding.input.setText("")
        }
    }

    private var searchListener: ((input: String) -> Unit)? = null

    fun setOnSearchListener(block: (input: String) -> Unit) {
        searchListener = block
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Done action is handled. Returning false for any other action leaves it to the
        // default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.input.clearFocus()
            inputMethodManager?.hideSoftInputFromWindow(binding.input.windowToken, 0)
            val text = binding.input.text.toString()
            // Empty text is not reported, but whitespace-only text is.
            if (text.length != 0) {
                searchListener?.invoke(text)
            }
            true
        } else {
            false
        }
    }

    /**
     * The label is refreshed directly here because the watcher fires only when the text changes.
     */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        binding.label.setText(getText().length.toString() + "/" + this.maxLength)
        // This replaces the existing input filters with the length limit and inputFilter, if set.
        binding.input.filters = listOfNotNull<InputFilter>(InputFilter.LengthFilter(maxLength), inputFilter).toTypedArray()
    }

    /** A filter the input runs through besides those it has (the length limit). */
    var inputFilter: InputFilter? = null
        set(filter) {
            field = filter
            // The filter is appended to the current array. A later setMaxLength rebuilds the array
            // and includes this filter, so it is kept.
            if (filter != null) binding.input.filters = binding.input.filters + filter
        }

    fun setHint(hint: CharSequence) {
        binding.input.setHint(hint)
    }

    fun setHint(resId: Int) {
        binding.input.setHint(resId)
    }

    /**
     * This fires the watcher, which updates the counter, and then moves focus to the input.
     */
    fun setText(text: CharSequence) {
        binding.input.setText(text)
        binding.input.requestFocus()
    }

}
