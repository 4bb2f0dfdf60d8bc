/*
 * TextWatcher for ScheduleCardDialog's title field; it needs the dialog's binding to be set
 * whenever the text changes.
 */
package app.scrap5

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.zhy.qianyan.R

internal class ScheduleTitleWatcher(
    private val dialog: ScheduleCardDialog,
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val binding = dialog.binding!!
        binding.titleCount.text = dialog.getString(R.string.title_count, editText.text.length)
        val schedule = dialog.schedule
        // The counter shows the untrimmed length, but the stored title is trimmed; with no
        // schedule nothing is stored.
        schedule?.title = editText.text.toString().trim()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
