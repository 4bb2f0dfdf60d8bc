package app.article.collection;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;

import app.dialog2.AlertDialogBuilder;

/**
 * Asks for confirmation before deleting a collection entry; nothing is removed unless the user
 * confirms.
 */
public final class CollectionDeleteConfirmer implements Bb.p_2 {

    public final MineArticleCollectionActivity activity;

    public CollectionDeleteConfirmer(MineArticleCollectionActivity mineArticleCollectionActivity) {
        this.activity = mineArticleCollectionActivity;
    }

    @Override
    public final Object A(Object p1, Object p2) {
        int position = (Integer) p1;
        ArticleInfo articleInfo = (ArticleInfo) p2;
        Cb.n_2.f(articleInfo, "articleInfo");
        MineArticleCollectionActivity activity = this.activity;
        // The action keeps the clicked position and article, so the confirm step acts on this
        // exact item.
        CollectionRefreshAction action = new CollectionRefreshAction(activity, position, articleInfo);
        Cb.n_2.f(activity, "context");
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.setMessage("删除后，已编辑的内容将会清空");
        dialog.setPositiveText(2131952786);
        dialog.setNegativeText(2131952007);
        dialog.positiveListener = action;
        dialog.show();
        return nb.s_2.a;
    }
}
