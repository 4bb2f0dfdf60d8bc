/*
 * A search box whose hint comes from the CommonSearchView XML attribute. Every text change is
 * forwarded to textChangeListener. The Search key action and the icon tap both go to one search
 * listener: the key sends the typed text, and the icon sends an empty string. The TextWatcher is
 * added at construction and re-added on attach without being duplicated.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import com.zhy.qianyan.R
import app.ui.binding.IconInputBinding

class CommonSearchView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), TextView.OnEditorActionListener {

    /**
     * Public, so callers can reach the inflated views directly.
     */
    val binding: IconInputBinding =
        IconInputBinding.inflate(LayoutInflater.from(context), this, true)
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
            // A null sequence is forwarded as an empty string, so the listener always gets a
            // non-null value.
            textChangeListener?.invoke(s ?: "", start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private var searchListener: ((input: String) -> Unit)? = null

    /**
     * Called on every change, including changes made through setText.
     */
    var textChangeListener: ((CharSequence, start: Int, before: Int, count: Int) -> Unit)? = null

    init {
        // Index 0 is the first attribute of the CommonSearchView styleable. getText returns null
        // when it is not set in XML. The TypedArray must be recycled once it has been read.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView)
        binding.input.setHint(arr.getText(0))
        arr.recycle()
        binding.input.addTextChangedListener(textWatcher)
        binding.input.setOnEditorActionListener(this)
        // The icon reports an empty string, not the current text.
        binding.icon.setOnClickListener { searchListener?.invoke("") }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps the watcher registered once after init has added it.
        binding.input.removeTextChangedListener(textWatcher)
        binding.input.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.input.removeTextChangedListener(textWatcher) // 释放资源
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the Search action is handled. The text is reported even when it is empty.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.input.clearFocus()
            inputMethodManager?.hideSoftInputFromWindow(binding.input.windowToken, 0)
            searchListener?.invoke(binding.input.text.toString())
            true
        } else {
            false
        }
    }

    fun setOnSearchListener(block: (input: String) -> Unit) {
        searchListener = block
    }

    fun setHint(hint: CharSequence) {
        binding.input.setHint(hint)
    }

    fun setHint(resId: Int) {
        binding.input.setHint(resId)
    }

    /**
     * This triggers textChangeListener through the watcher, then drops focus and hides the
     * keyboard.
     */
    fun setText(text: CharSequence) {
        binding.input.setText(text)
        binding.input.clearFocus()
        inputMethodManager?.hideSoftInputFromWindow(binding.input.windowToken, 0)
    }

}
