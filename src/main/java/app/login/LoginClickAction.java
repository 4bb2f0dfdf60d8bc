/*
 * Packs two click handlers chosen by type: type 0 starts Huawei login on the login fragment, and
 * any other type asks a PullMessageRunnable target to pull messages. The clicked view is not used.
 */
package app.login;

import android.view.View;

import app.talk.PullMessageRunnable;

import com.zhy.qianyan.ui.login.LoginFragment;

public final class LoginClickAction implements View.OnClickListener {
    public final int type;
    public final Object target;

    public LoginClickAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ((LoginFragment) target).loginWithHuawei();
                return;
            default:
                ((PullMessageRunnable) target).pullMessages();
                return;
        }
    }
}
