/*
 * Completes the under-age confirmation: it receives the choice from the ConfirmDialog and, with
 * the saved birthday, either delivers the date to the birthday picker or closes both dialogs
 * without one.
 */
package app.chat.sticker;

import java.util.Calendar;

import app.ui.login.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnderAgeDialogCallback implements Function1 {
    public final Calendar birthday;
    public final ConfirmDialog dialog;
    public final BirthdayPickerDialog parent;

    public UnderAgeDialogCallback(ConfirmDialog confirmDialog, BirthdayPickerDialog birthdayPickerDialog, Calendar calendar) {
        this.dialog = confirmDialog;
        this.parent = birthdayPickerDialog;
        this.birthday = calendar;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        ConfirmDialog dialog = this.dialog;
        BirthdayPickerDialog parent = this.parent;
        // Choice 0 closes both dialogs with no date. Choice 1 hands over the year, month + 1
        // (Calendar months count from 0) and day, then closes both. Any other value leaves
        // everything open.
        if (intValue != 0) {
            if (intValue == 1) {
                parent.getOnDateSelected().invoke(this.birthday.get(1), Integer.valueOf(this.birthday.get(2) + 1), this.birthday.get(5));
                dialog.dismiss();
                parent.dismiss();
            }
        } else {
            dialog.dismiss();
            parent.dismiss();
        }
        return Unit.INSTANCE;
    }
}
