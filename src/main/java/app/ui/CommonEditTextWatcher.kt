/*
 * Keeps a CommonEditText's clear icon and length counter in step with its text, then passes each
 * change to the view's optional input filter callback.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zhy.qianyan.view.CommonEditText

class CommonEditTextWatcher(
  private val editText: CommonEditText
) : TextWatcher {

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    editText.binding.clearIcon.visibility = if (s != null && s.length > 0) View.VISIBLE else View.GONE
    // The counter reads current/max: 12 characters with maxLength 50 shows "12/50", and null text
    // counts as 0.
    editText.binding.lengthText.text = "${s?.length ?: 0}/${editText.maxLength}"
    editText.inputFilter?.invoke(s, start, before, count)
  }

  override fun afterTextChanged(s: Editable?) {}

}
