/*
 * Back-click callback for EditGroupChatNameActivity that hides the soft keyboard and closes the
 * screen without sending the typed name.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.EditGroupChatNameActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditGroupNameBackListener implements Function1 {
    public final EditGroupChatNameActivity activity;

    public EditGroupNameBackListener(EditGroupChatNameActivity editGroupChatNameActivity) {
        this.activity = editGroupChatNameActivity;
    }

    @Override
    public final Object invoke(Object a1) {
        View it = (View) a1;
        int i = EditGroupChatNameActivity.DEFAULT_FLAGS;
        // A null view fails fast here, before the screen is touched.
        Intrinsics.checkNotNullParameter(it, "it");
        EditGroupChatNameActivity editGroupChatNameActivity = this.activity;
        // The keyboard is hidden while the window still exists, before finish starts tearing the
        // screen down.
        editGroupChatNameActivity.hideSoftInput();
        editGroupChatNameActivity.finish();
        return Unit.INSTANCE;
    }
}
