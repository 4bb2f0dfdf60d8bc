/*
 * Dispatches a click by mode. Mode 0 opens the personal home of an ArticleInfo's author, mode 1
 * starts login on a LoginFragment, and any other mode confirms and closes an ExitMenuFragment. The
 * target is cast on each click, so it must match the mode.
 */
package app.article.adapter;

import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.login.LoginFragment;

import club.ui.ExitMenuFragment;
import app.navigation.RouteNavigator;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, ((ArticleInfo) this.target).getUserId());
                return;
            case 1:
                ((LoginFragment) this.target).performLogin();
                return;
            default:
                ExitMenuFragment exitMenuFragment = (ExitMenuFragment) this.target;
                // The confirm action runs before dismiss, so it is taken even though the menu
                // closes right after.
                exitMenuFragment.onConfirm.invoke();
                exitMenuFragment.dismiss();
                return;
        }
    }
}
