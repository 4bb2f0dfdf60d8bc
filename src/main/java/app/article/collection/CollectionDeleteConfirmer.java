/*
 * Asks the user to confirm removing a collection entry before anything changes. It builds a
 * refresh action bound to the screen, the entry's position and its article, then shows a
 * two-button alert whose positive button runs that action.
 */
package app.article.collection;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;

import app.dialog2.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionDeleteConfirmer implements Function2 {

    public final MineArticleCollectionActivity activity;

    public CollectionDeleteConfirmer(MineArticleCollectionActivity mineArticleCollectionActivity) {
        this.activity = mineArticleCollectionActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int position = (Integer) p1;
        ArticleInfo articleInfo = (ArticleInfo) p2;
        Intrinsics.checkNotNullParameter(articleInfo, "articleInfo");
        MineArticleCollectionActivity activity = this.activity;
        // The action is created before the dialog but only runs if the positive button is pressed;
        // nothing here is attached to the negative button.
        CollectionRefreshAction action = new CollectionRefreshAction(activity, position, articleInfo);
        Intrinsics.checkNotNullParameter(activity, "context");
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.setMessage("删除后，已编辑的内容将会清空");
        // Both button labels are string resource ids, and the positive listener is set as a field
        // before show.
        dialog.setPositiveText(2131952786);
        dialog.setNegativeText(2131952007);
        dialog.positiveListener = action;
        dialog.show();
        return Unit.INSTANCE;
    }
}
