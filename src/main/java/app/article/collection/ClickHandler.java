/*
 * Click listener whose action depends on kind. With kind 0 it calls onConfirm(null, true) on the
 * ArticleTabFragment target. With any other kind it starts a router request for a fixed route and
 * then dismisses the TeenagerNoticeDialog target.
 */
package app.article.collection;

import android.view.View;

import app.paging2.ActionListener;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import invite.share.TeenagerNoticeDialog;

/**
 * kind 0 needs an ArticleTabFragment target, any other value a
 * TeenagerNoticeDialog.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                ((ArticleTabFragment) target).onConfirm(null, true);
                return;
            }
            default: {
                // Both start arguments are null, and the dialog is dismissed only after the route
                // has been started.
                DRouter.build("qianyan://app/app/teenager_mode_vip").start(null, null);
                ((TeenagerNoticeDialog) target).dismiss();
                return;
            }
        }
    }
}
