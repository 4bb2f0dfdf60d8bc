package app.util

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Helpers for text fields (soft keyboard, text with the cursor at its end) and view sizes and clicks. */
object EditTextUtils {

    /** The shortest time between two clicks that a click listener set here passes on. */
    private const val CLICK_INTERVAL = 500L

    @JvmStatic
    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Sets the text and puts the cursor after it. */
    @JvmStatic
    fun setText(editText: EditText, text: CharSequence?) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    /** Sets the layout size; a size left null stays as it is (-1 is MATCH_PARENT). */
    @JvmStatic
    fun setSize(view: View, width: Int? = null, height: Int? = null) {
        val params = view.layoutParams ?: return
        if (width != null) params.width = width
        if (height != null) params.height = height
        view.layoutParams = params
    }

    /** Passes on a click only when the last one it passed is CLICK_INTERVAL or more ago. */
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= CLICK_INTERVAL) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
