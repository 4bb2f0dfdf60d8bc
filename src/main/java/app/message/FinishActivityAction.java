package app.message;

import app.chat.sticker.ShareDialog;
import app.function.SingleArgCallback;
import kotlin.Unit;

/*
 * SingleArgCallback whose only job is to finish the activity hosting the dialog.
 */
public final class FinishActivityAction implements SingleArgCallback {

    public FinishActivityAction(ShareDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object i) {
        // The Integer argument is only cast.
        int value = ((Integer) i).intValue();
        // requireActivity throws IllegalStateException if the dialog is no longer attached to an
        // activity.
        this.fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
    public final ShareDialog fragment;
}
