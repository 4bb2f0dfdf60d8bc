/*
 * For kind 0, forwards the argument, cast to sb.d_2, and the target as an AccountDao to
 * AccountUpdater.updateLevelSuspend. For any other kind, the argument is a clicked View and the
 * target a ScrapBookDetailActivity. That branch routes to the edit_scrap_book page with the
 * activity's book as the scrap_book extra and a ScrapBookResultListener bound to the activity.
 */
package database.dao;

import android.view.View;

import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity;

import app.scrap2.ScrapBookResultListener;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class ScrapBookEditClickFunction implements Bb.l_2 {
    public final int kind;
    public final Object target;

    public ScrapBookEditClickFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // Bb.l_2
    public final Object m(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                sb.d_2 continuation = (sb.d_2) obj;
                AccountDao accountDao = (AccountDao) target;
                // Throws NullPointerException if the target is null.
                accountDao.getClass();
                return AccountUpdater.updateLevelSuspend(accountDao, continuation);
            default:
                View view = (View) obj;
                int i = ScrapBookDetailActivity.requestCode;
                Cb.n_2.f(view, "it");
                ScrapBookDetailActivity scrapBookDetailActivity = (ScrapBookDetailActivity) target;
                scrapBookDetailActivity.getClass();
                // Open the editor for the current scrap book and listen for its result
                Request routeBuilder = DRouter.build("qianyan://app/app/edit_scrap_book");
                ScrapBook scrapBook = scrapBookDetailActivity.book;
                // When book is null no route starts; Cb.n_2.m("mBook") is called, and the throw
                // null after it raises NullPointerException if that call returns.
                if (scrapBook != null) {
                    ((Request) routeBuilder.putExtra("scrap_book", scrapBook)).start(scrapBookDetailActivity, new ScrapBookResultListener(scrapBookDetailActivity));
                    return nb.s_2.a;
                } else {
                    Cb.n_2.m("mBook");
                    throw null;
                }
        }
    }
}
