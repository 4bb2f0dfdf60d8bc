/*
 * Click listener with two behaviors chosen by i. With 0, a ClubConversationActivity routes to the
 * club chat detail page, passing its session id, and gets the page's result back through a
 * ClubActivityResultListener. Any other value runs a FavoriteSheet's callback and then dismisses
 * the sheet. The stored object must be the type its branch casts to.
 */
package app.message;

import android.view.View;

import com.didi.drouter.api.DRouter;
import app.scrap5.FavoriteSheet;
import com.zhy.qianyan.ui.message.ClubConversationActivity;

public final class ClubClickListener implements View.OnClickListener {
    public final int i;
    public final Object observable;

    public ClubClickListener(int i, Object observable) {
        this.i = i;
        this.observable = observable;
    }

    @Override
    public final void onClick(View v) {
        Object observable = this.observable;

        switch (i) {
            case 0:
                int i = ClubConversationActivity.REQUEST_CODE;

                ClubConversationActivity clubConversationActivity = (ClubConversationActivity) observable;
                clubConversationActivity.getClass();
                // DRouter starts the route from the activity, and the session_id extra carries the
                // current conversation to the detail page.
                DRouter.build("qianyan://app/app/club_chat_detail").putExtra("session_id", clubConversationActivity.getSessionId())
                        .start(clubConversationActivity, new ClubActivityResultListener(clubConversationActivity));

                break;
            default:
                FavoriteSheet favoriteSheet1 = (FavoriteSheet) observable;
                // The callback runs before dismiss, so it is invoked while the sheet is still
                // showing.
                favoriteSheet1.callback.invoke();
                favoriteSheet1.dismiss();
                break;
        }
    }
}
