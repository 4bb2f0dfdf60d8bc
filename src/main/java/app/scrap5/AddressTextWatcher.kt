/*
 * Keeps a dialog's character counter in step with the text field it watches: on every text change
 * it writes the current length as "N/20" into the fragment's count label, and it ignores the
 * before and after callbacks.
 */
package app.scrap5

import android.text.Editable
import android.text.TextWatcher

class AddressTextWatcher : TextWatcher {

    private val fragment: ScrapLocationCardDialogFragment

    constructor(fragment: ScrapLocationCardDialogFragment) {
        this.fragment = fragment
    }

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
          before: Int,
        count: Int
    ) {
    }

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
          before: Int,
        count: Int
    ) {
        // A null sequence leaves the label unchanged; typing "Park" gives "4/20", and the
        // fragment's binding must still be alive or the !! throws.
        if (sequence != null) {
            fragment.binding!!.countText.setText(
                "${sequence.length}"
                    + "/20"
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
