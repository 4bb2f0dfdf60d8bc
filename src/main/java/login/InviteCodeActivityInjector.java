package login;

import com.zhy.qianyan.ui.login.Hilt_InviteCodeActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Resolves the invite-code screen's component once its context is available (kind 0, its only
 * caller's); the screen has no injected members.
 */
public final class InviteCodeActivityInjector implements OnContextAvailableListener {
    public final Hilt_InviteCodeActivity activity;
    public final int kind;

    public InviteCodeActivityInjector(Hilt_InviteCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
