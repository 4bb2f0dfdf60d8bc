/*
 * Callback run once a context becomes available, which makes sure the given activity has built its
 * generated component. Kind 0 casts the activity to the article tag activity type and any other
 * kind casts it to the emoticon preview type. A kind that does not match the activity's class
 * fails with ClassCastException.
 */
package app.article.collection;

import android.content.Context;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.Hilt_ArticleAllTagActivity;
import com.zhy.qianyan.ui.message.Hilt_PreviewEmoticonActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextHandler implements OnContextAvailableListener {
    public final int kind;
    public final BaseActivity activity;

    public ContextHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        switch (kind) {
            case 0: {
                final Hilt_ArticleAllTagActivity tagActivity = (Hilt_ArticleAllTagActivity) activity;

                // builds the component only once
                if (!tagActivity.injected) {
                    tagActivity.injected = true;
                    tagActivity.generatedComponent();
                }
                return;
            }
            default: {
                final Hilt_PreviewEmoticonActivity emoticonActivity = (Hilt_PreviewEmoticonActivity) activity;

                // The flag is set before generatedComponent is called, so a later callback on the
                // same activity skips the call.
                if (!emoticonActivity.injected) {
                    emoticonActivity.injected = true;
                    emoticonActivity.generatedComponent();
                }
                return;
            }
        }
    }
}
