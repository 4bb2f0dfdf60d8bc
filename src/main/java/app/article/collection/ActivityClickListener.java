/*
 * Click listener whose action is picked by variant at construction: 0 refreshes the page adapter
 * of an ArticlePageListActivity, 1 shows the loading state of a GroupChatDetailActivity, and any
 * other value opens text input on an AudioRecordPanel. The target must be of the type its variant
 * expects, or onClick throws ClassCastException.
 */
package app.article.collection;

import android.view.View;

import app.chat.audio.AudioRecordPanel;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ActivityClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ((ArticlePageListActivity) this.target).getPageAdapter().refresh();
                return;
            case 1:
                ((GroupChatDetailActivity) this.target).showLoadingState();
                return;
            default:
                ((AudioRecordPanel) this.target).showTextInput();
                return;
        }
    }
}
