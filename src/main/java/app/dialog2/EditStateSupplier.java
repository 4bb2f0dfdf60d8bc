package app.dialog2;

import android.os.Bundle;

public final class EditStateSupplier implements Bb.a_2 {
    public final CommonActionDialog dialog;

    public EditStateSupplier(CommonActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object c() {
        Bundle arguments = this.dialog.getArguments();
        // No arguments and no "edit_state" key both give false.
        return arguments != null ? arguments.getBoolean("edit_state") : false;
    }
}
