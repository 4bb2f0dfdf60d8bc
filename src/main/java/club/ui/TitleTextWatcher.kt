/*
 * Keeps ClubTitleEditFragment's counter and submit text in step with the input. On each change it
 * writes length/max to subtitleText, then picks one color when the text is empty or equals the
 * current title, and another color otherwise.
 */
package club.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

class TitleTextWatcher(private val owner: ClubTitleEditFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Throws if called after binding is cleared, which is why the fragment removes this
        // watcher first.
        owner.binding!!.run {
            // The shown limit follows clubTitle.max.
            subtitleText.text = "${s?.count() ?: 0}/${owner.clubTitle!!.max}"

            // With title "abc", clearing the field or typing "abc" gives the first color, and
            // "abd" gives the second.
            if (s?.count() == 0) {
                titleText.setTextColor(Color.parseColor("#E0D3FF"))
            } else {
                if (s.toString() == owner.clubTitle!!.title) {
                    titleText.setTextColor(Color.parseColor("#E0D3FF"))
                } else {
                    titleText.setTextColor(Color.parseColor("#B89AFF"))
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
