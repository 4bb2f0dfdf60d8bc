package app.club;


import app.dialog2.AlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Action that only dismisses the given dialog and returns Unit.INSTANCE; it changes no activity state.
 */
public final class ClubRemoveDialogDismissAction implements Function0 {

    public final AlertDialogBuilder dialog;

    public ClubRemoveDialogDismissAction(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
