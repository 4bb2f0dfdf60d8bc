/*
 * Shows the search view's clear icon only while the text is non-empty, and forwards each text
 * change, with its original arguments, to the view's optional listener.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zhy.qianyan.view.CommonSearchView

class CommonSearchTextWatcher(private val searchView: CommonSearchView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        searchView.binding.clearIcon.visibility = if (s != null && s.length > 0) View.VISIBLE else View.GONE
        searchView.textChangeListener?.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {}

}
