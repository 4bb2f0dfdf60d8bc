/*
 * Reads the "edit_state" flag from a common action dialog's arguments, giving false when there are
 * no arguments or the key is absent.
 */
package app.dialog2;

import android.os.Bundle;
import kotlin.jvm.functions.Function0;

public final class EditStateSupplier implements Function0 {
    public final CommonActionDialog dialog;

    public EditStateSupplier(CommonActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.dialog.getArguments();
        return arguments != null ? arguments.getBoolean("edit_state") : false;
    }
}
