/*
 * Click listener that closes the TagPickerSheet it was built with, on any click.
 */
package app.ui.sheet;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final TagPickerSheet sheet;

    public DismissClickListener(TagPickerSheet tagPickerSheet) {
        this.sheet = tagPickerSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.sheet.dismiss();
    }
}
