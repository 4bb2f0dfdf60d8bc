/*
 * Injects one of two Hilt activities once their context becomes available, chosen by pageType. For
 * 0, the article detail activity's component is cast to ActivityComponent and handed the activity
 * through injectArticleDetailActivity. Any other value only calls generatedComponent on the
 * preview-picture activity. A mismatched activity type fails at the cast.
 */
package app.article.collection;

import app.di.ActivityComponent;


import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;
import com.zhy.qianyan.ui.found.article.Hilt_ArticleDetailActivity;
import com.zhy.qianyan.ui.message.Hilt_PreviewPictureActivity;
import com.zhy.qianyan.ui.message.PreviewPictureActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class DetailPageInjector implements OnContextAvailableListener {
    public final int pageType;
    public final BaseActivity activity;

    public DetailPageInjector(BaseActivity activity, int pageType) {
        this.pageType = pageType;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context componentActivity) {
        switch (pageType) {
            case 0:
                Hilt_ArticleDetailActivity detailActivity = (Hilt_ArticleDetailActivity) activity;
                // injected is flipped before injection, so a later context callback leaves the
                // already injected fields untouched.
                if (!detailActivity.injected) {
                    detailActivity.injected = true;
                    ((ActivityComponent) detailActivity.generatedComponent()).injectArticleDetailActivity((ArticleDetailActivity) detailActivity);
                }
                break;
            default:
                Hilt_PreviewPictureActivity previewActivity = (Hilt_PreviewPictureActivity) activity;
                // The preview branch keeps the same guard, so generatedComponent runs at most once
                // from here.
                if (!previewActivity.injected) {
                    previewActivity.injected = true;
                    previewActivity.generatedComponent();
                }
                break;
        }
    }
}
