/*
 * TextWatcher for StickerCardDialog's title field that only refreshes the length counter on each
 * change and leaves the sticker's stored title untouched; it needs the dialog's binding to be set.
 */
package app.scrap5

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.zhy.qianyan.R

internal class StickerTitleWatcher(
    private val dialog: StickerCardDialog,
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val binding = dialog.binding!!
        binding.titleCount.text = dialog.getString(R.string.title_count, editText.text.length)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
