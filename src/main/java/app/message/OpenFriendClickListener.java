/*
 * Click listener that ignores the clicked view and routes to the friend screen by its app URI.
 */
package app.message;

import android.view.View;
import com.didi.drouter.api.DRouter;

public final class OpenFriendClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DRouter.build("qianyan://app/app/friend").start(null, null);
    }
}
