/*
 * Dispatches a click by mode. Mode 0 opens the personal home of an ArticleInfo's author. Any other
 * mode asks the TalkPkFragment's view model to play the dice game for that fragment's message and
 * group.
 */
package app.article.adapter;

import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import app.navigation.RouteNavigator;
import sticker.TalkPkCallback;
import app.chat.sticker.TalkPkFragment;

public final class DispatchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DispatchClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, ((ArticleInfo) this.target).getUserId());
                return;
            default:
                TalkPkFragment talkPkFragment = (TalkPkFragment) this.target;
                // The two callbacks are a TalkPkCallback and a ValueCallback(1); the latter only
                // checks that its String argument is non-null.
                talkPkFragment.getViewModel().playDiceGame(talkPkFragment.msgId, talkPkFragment.groupId, new TalkPkCallback(), new ValueCallback(1));
                return;
        }
    }
}
