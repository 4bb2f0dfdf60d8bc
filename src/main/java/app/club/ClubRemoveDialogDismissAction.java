package app.club;

import Bb.a_2;

import club.ui.ClubRemoveDialog;

import com.zhy.qianyan.ui.club.ClubRemoveActivity;

import nb.s_2;

/**
 * Action that only dismisses the given dialog and returns s_2.a; it changes no activity state.
 */
public final class ClubRemoveDialogDismissAction implements a_2 {

    public final ClubRemoveDialog dialog;

    public ClubRemoveDialogDismissAction(ClubRemoveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object c() {
        int NO_ID = ClubRemoveActivity.NO_ID;
        dialog.dismiss();
        return s_2.a;
    }
}
