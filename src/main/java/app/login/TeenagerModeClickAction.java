/*
 * Packs two click handlers chosen by type: type 0 routes to the teenager mode main page and then
 * finishes the current activity, and any other type dispatches the handler held by a
 * ClickDispatcher target.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.click.ClickDispatcher;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class TeenagerModeClickAction implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TeenagerModeClickAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                DRouter.build("qianyan://app/app/teenager_mode_main").start(null, null);
                ((FragmentActivity) target).finish();
                return;
            default:
                ClickDispatcher.dispatch(((ClickDispatcher) target).handler);
                return;
        }
    }
}
