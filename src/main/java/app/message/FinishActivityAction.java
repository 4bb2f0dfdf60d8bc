package app.message;

import app.chat.sticker.ShareDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
 * Function1 whose only job is to finish the activity hosting the dialog.
 */
public final class FinishActivityAction implements Function1 {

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
