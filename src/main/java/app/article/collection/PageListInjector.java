/*
 * Injects one of two Hilt activities once their context is available, chosen by pageType. In both
 * branches the generated component is cast to ActivityComponent, and the matching inject method
 * receives the activity. pageType 0 selects the article page list activity, and any other value
 * selects the private conversation activity. Each activity is injected only once, because its
 * injected flag is raised first.
 */
package app.article.collection;

import app.di.ActivityComponent;
import app.message.PrivateConversationInjector;


import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;
import com.zhy.qianyan.ui.found.article.Hilt_ArticlePageListActivity;
import com.zhy.qianyan.ui.message.Hilt_PrivateConversationActivity;
import com.zhy.qianyan.ui.message.PrivateConversationActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class PageListInjector implements OnContextAvailableListener {
    public final int pageType;
    public final BaseActivity activity;

    public PageListInjector(BaseActivity activity, int pageType) {
        this.pageType = pageType;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        // Only 0 is matched; every other value is treated as the private conversation case, so the
        // activity passed in must be of that type.
        switch (pageType) {
            case 0:
                Hilt_ArticlePageListActivity hilt_articlePageListActivity = (Hilt_ArticlePageListActivity) activity;
                // Checking and setting the flag before injecting means a repeated context callback
                // leaves the injected fields as they are.
                if (!hilt_articlePageListActivity.injected) {
                    hilt_articlePageListActivity.injected = true;
                    ((ActivityComponent) hilt_articlePageListActivity.generatedComponent()).injectArticlePageListActivity((ArticlePageListActivity) hilt_articlePageListActivity);
                }
                break;
            default:
                Hilt_PrivateConversationActivity hilt_privateConversationActivity = (Hilt_PrivateConversationActivity) activity;
                // The conversation branch follows the same order, raising the flag first and then
                // handing the activity to injectPrivateConversationActivity.
                if (!hilt_privateConversationActivity.injected) {
                    hilt_privateConversationActivity.injected = true;
                    ((ActivityComponent) hilt_privateConversationActivity.generatedComponent()).injectPrivateConversationActivity((PrivateConversationActivity) hilt_privateConversationActivity);
                }
                break;
        }
    }
}
