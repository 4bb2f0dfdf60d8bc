/*
 * Click callback that finishes a MineArticleCollectionActivity; a null view throws at the
 * parameter check, before the activity is finished.
 */
package app.article.collection;

import android.view.View;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements Function1 {
    public final MineArticleCollectionActivity activity;

    public CloseClickListener(MineArticleCollectionActivity mineArticleCollectionActivity) {
        this.activity = mineArticleCollectionActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        int defaultValue = MineArticleCollectionActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(view, "it");
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
