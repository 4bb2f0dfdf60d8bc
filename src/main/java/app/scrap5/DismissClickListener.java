/*
 * Click listener that dismisses the given ScheduleCardDialog, whichever view was clicked.
 */
package app.scrap5;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ScheduleCardDialog dialog;

    public DismissClickListener(ScheduleCardDialog scheduleCardDialog) {
        this.dialog = scheduleCardDialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
