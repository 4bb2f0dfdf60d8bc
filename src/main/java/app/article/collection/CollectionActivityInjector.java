/*
 * Triggers Hilt component creation, after the context becomes available, for either the
 * edit-article-collection activity or the set-club-chat-manager activity. pageType decides which
 * one, and the activity must match that choice, or the cast throws. Each activity's injected flag
 * limits this to a single run per activity instance.
 */
package app.article.collection;

import app.message.MessageTagMarker;


import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;
import com.zhy.qianyan.ui.found.article.Hilt_EditArticleCollectionActivity;
import com.zhy.qianyan.ui.message.Hilt_SetClubChatManagerActivity;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class CollectionActivityInjector implements OnContextAvailableListener {
    public final int pageType;
    public final BaseActivity activity;

    public CollectionActivityInjector(BaseActivity activity, int pageType) {
        this.pageType = pageType;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        // Only 0 selects the edit-collection activity; every other value, negative ones included,
        // is cast to the chat-manager activity.
        switch (pageType) {
            case 0:
                Hilt_EditArticleCollectionActivity hilt_editArticleCollectionActivity = (Hilt_EditArticleCollectionActivity) activity;
                // The flag is raised before generatedComponent, so a repeated callback cannot
                // build the component a second time.
                if (!hilt_editArticleCollectionActivity.injected) {
                    hilt_editArticleCollectionActivity.injected = true;
                    hilt_editArticleCollectionActivity.generatedComponent();
                }
                break;
            default:
                Hilt_SetClubChatManagerActivity managerActivity = (Hilt_SetClubChatManagerActivity) activity;
                // The same once-only guard applies to the chat-manager activity.
                if (!managerActivity.injected) {
                    managerActivity.injected = true;
                    managerActivity.generatedComponent();
                }
                break;
        }
    }
}
