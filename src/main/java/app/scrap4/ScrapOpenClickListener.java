/*
 * Click handler that opens a Scrap. When the adapter has onCoverClick set, the scrap goes there.
 * Otherwise it routes to the scrap screen with the scrap as an extra, started from the adapter's
 * activity with a SheetResultCallback for the result.
 */
package app.scrap4;

import android.view.View;

import com.zhy.qianyan.core.data.model.Scrap;

import kotlin.jvm.functions.Function1;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class ScrapOpenClickListener implements View.OnClickListener {
    public final ScrapAdapter presenter;
    public final Scrap scrap;

    public ScrapOpenClickListener(ScrapAdapter presenter, Scrap scrap) {
        this.presenter = presenter;
        this.scrap = scrap;
    }

    @Override
    public final void onClick(View view) {
        ScrapAdapter presenter = this.presenter;
        Scrap scrap = this.scrap;
        Function1 onCoverClick = presenter.onCoverClick;
        // A set onCoverClick replaces the navigation entirely.
        if (onCoverClick != null) {
            onCoverClick.invoke(scrap);
        } else {
            Request router = DRouter.build("qianyan://app/app/scrap").putExtra("scrap", scrap);
            SheetResultCallback callback = new SheetResultCallback(presenter, scrap);
            router.start(presenter.activity, callback);
        }
    }
}
