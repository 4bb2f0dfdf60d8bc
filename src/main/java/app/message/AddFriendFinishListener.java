package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.AddFriendActivity;

/**
 * Click handler that closes the add friend screen.
 */
public final class AddFriendFinishListener implements Bb.l_2 {

    public final AddFriendActivity activity;

    public AddFriendFinishListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public final Object m(Object obj) {
        View it = (View) obj;
        Cb.n_2.f(it, "it");
        // Closes the screen directly, without setting a result or checking the input first.
        this.activity.finish();
        return nb.s_2.a;
    }
}
