/*
 * Opens the search screen on click, with no context and no result callback.
 */
package app.diary.adapter;

import android.view.View;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class SearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DRouter.build("qianyan://app/app/search").start(null, null);
    }
}
