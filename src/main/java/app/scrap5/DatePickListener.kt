/*
 * Forwards the picker's current date, in epoch milliseconds, to the date card dialog so its labels
 * refresh.
 */
package app.scrap5

import com.zhy.qianyan.view.pickerview.TimePickerView

class DatePickListener(
    private val timePicker: TimePickerView,
    private val dialog: ScrapDateCardDialogFragment
) {

    fun onDatePicked() {

        dialog.showDate(
            timePicker.date.time
        )
    }
}
