/*
 * Click callback that closes the add-friend activity; the clicked view is only checked for null
 * and not used otherwise.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.AddFriendActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that closes the add friend screen.
 */
public final class AddFriendFinishListener implements Function1 {

    public final AddFriendActivity activity;

    public AddFriendFinishListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        // A null view makes Kotlin's parameter check throw before finish is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
