/*
 * Gives a report dialog radio-style choices. Each listener holds one position; a click stores that
 * position as the dialog's selected index, then walks the dialog's checkboxes so only the box at
 * that position stays checked.
 */
package app.dialog2;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CheckBoxSelectListener implements View.OnClickListener {
    public final ReportDialog dialog;
    public final int index;

    public CheckBoxSelectListener(ReportDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ReportDialog dialog = this.dialog;
        dialog.selectedIndex = this.index;
        List checkBoxes = dialog.getCheckBoxes();
        int i = 0;
        for (Object checkBox : checkBoxes) {
            int i2 = i + 1;
            // Guards the running index against int overflow, which could only happen with more
            // than Integer.MAX_VALUE boxes.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((CheckBox) checkBox).setChecked(i == dialog.selectedIndex);
            i = i2;
        }
    }
}
