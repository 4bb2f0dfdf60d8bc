/*
 * Reads the date from the birthday picker and compares it with today. It then either delivers the
 * date straight to the picker's date callback or first asks for confirmation through a
 * ConfirmDialog, whose callback finishes the job.
 */
package app.chat.sticker;

import android.view.View;

import app.ui.binding.TimePickerDialogBinding;
import app.ui.login.ConfirmDialog;

import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

public final class AgeCheckClickListener implements View.OnClickListener {
    public final BirthdayPickerDialog dialog;

    public AgeCheckClickListener(BirthdayPickerDialog birthdayPickerDialog) {
        this.dialog = birthdayPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Calendar birthday = Calendar.getInstance();
        BirthdayPickerDialog pickerDialog = this.dialog;
        TimePickerDialogBinding binding = pickerDialog.binding;
        Intrinsics.checkNotNull(binding);
        birthday.setTime(binding.pickerView.getDate());
        Calendar now = Calendar.getInstance();
        // Calendar field 1 is YEAR, 2 is MONTH (zero-based) and 5 is DAY_OF_MONTH.
        int currentYear = now.get(1);
        int currentMonth = now.get(2);
        int currentDay = now.get(5);
        int birthYear = birthday.get(1);
        int birthMonth = birthday.get(2);
        int birthDay = birthday.get(5);
        // This is a plain year difference, not corrected for the birthday. With a difference of
        // 18, birth month 6 and current month 3, the branch below asks for confirmation, while
        // current month 7 passes; the same month with current day equal to birth day also asks.
        int age = currentYear - birthYear;
        // Ask for confirmation when the chosen date makes the user 18 or younger
        if (age < 18 || age == 18 && (currentMonth < birthMonth || currentMonth == birthMonth && currentDay <= birthDay)) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            // The callback gets the same birthday Calendar, so confirming delivers exactly the
            // picked date.
            confirmDialog.setOnChoice(new UnderAgeDialogCallback(confirmDialog, pickerDialog, birthday));
            confirmDialog.show(pickerDialog.getChildFragmentManager(), "UnderAgeDialog");
        } else {
            // Calendar months count from 0, hence the +1 before the month is handed on.
            pickerDialog.getOnDateSelected().invoke(birthday.get(1), birthday.get(2) + 1, birthday.get(5));
            pickerDialog.dismiss();
        }
    }
}
