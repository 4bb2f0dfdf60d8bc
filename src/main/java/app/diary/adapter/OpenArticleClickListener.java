/*
 * Opens the article dialog for a recommended article when its row is clicked. The dialog receives
 * the collection id as an argument, and its selected value goes to ArticlePayCallback, which may
 * mark the article paid and then opens the article screen.
 */
package app.diary.adapter;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.ArticleItemBinding;
import app.ui.sheet.MainViewModelFragment;

import com.zhy.qianyan.core.data.model.RecommendArticleItem;

public final class OpenArticleClickListener implements View.OnClickListener {
    public final RecommendArticleItem article;
    public final RecommendArticleAdapter host;
    public final RecommendArticleAdapter.ArticleViewHolder callback;
    public final ArticleItemBinding binding;

    public OpenArticleClickListener(RecommendArticleItem article, RecommendArticleAdapter host,
            RecommendArticleAdapter.ArticleViewHolder callback, ArticleItemBinding binding) {
        this.article = article;
        this.host = host;
        this.callback = callback;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        int collId = this.article.getCollId();
        MainViewModelFragment dialog = new MainViewModelFragment();
        Bundle args = new Bundle();
        args.putInt("coll_id", collId);
        dialog.setArguments(args);
        // The callback gets the dialog itself so it can start the article screen from the dialog's
        // activity.
        dialog.onValueSelected = new ArticlePayCallback(this.article, this.host, this.callback, dialog, this.binding);
        dialog.show(this.host.activity.getSupportFragmentManager(), "OpenArticleDialogFragment");
    }
}
