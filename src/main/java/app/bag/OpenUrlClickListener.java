/*
 * On any click, opens the in-app web page route with the URL currently stored in
 * AvatarList.openUrl; the clicked view is ignored.
 */
package app.bag;

import android.view.View;

import app.flags.AvatarList;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class OpenUrlClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // openUrl is read at click time, not when the listener is created, and start receives no
        // context or callback.
        DRouter.build("qianyan://app/app/web").putExtra("url", AvatarList.openUrl).start(null, null);
    }
}
