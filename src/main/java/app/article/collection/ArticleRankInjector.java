/*
 * Triggers Hilt component creation for one of two activities once their context becomes available.
 * pageType 0 selects the article rank activity, and any other value selects the
 * remove-group-member activity. The activity passed in must be the type that its pageType selects,
 * or the cast throws.
 */
package app.article.collection;

import app.message.ChatMarkerB;


import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.ArticleRankActivity;
import com.zhy.qianyan.ui.found.article.Hilt_ArticleRankActivity;
import com.zhy.qianyan.ui.message.Hilt_RemoveGroupMemberActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ArticleRankInjector implements OnContextAvailableListener {
    public final int pageType;
    public final BaseActivity activity;

    public ArticleRankInjector(BaseActivity activity, int pageType) {
        this.pageType = pageType;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        // Only 0 is matched explicitly, so an unexpected pageType is treated as the group-member
        // case.
        switch (pageType) {
            case 0:
                Hilt_ArticleRankActivity rankActivity = (Hilt_ArticleRankActivity) activity;
                // injected is set before generatedComponent runs, so a second context callback for
                // the same activity does nothing.
                if (!rankActivity.injected) {
                    rankActivity.injected = true;
                    rankActivity.generatedComponent();
                }
                break;

            default:
                Hilt_RemoveGroupMemberActivity memberActivity = (Hilt_RemoveGroupMemberActivity) activity;
                if (!memberActivity.injected) {
                    memberActivity.injected = true;
                    memberActivity.generatedComponent();
                }
                break;
        }
    }
}
