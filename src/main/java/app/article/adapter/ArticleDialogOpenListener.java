/*
 * Opens a MainViewModelFragment dialog for an article's collection when its row is clicked,
 * passing the collection id as the coll_id argument. The dialog's result goes to an
 * ArticlePayCallback holding the same article, adapter and holder, which updates the row and then
 * opens the article.
 */
package app.article.adapter;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import app.ui.sheet.MainViewModelFragment;

public final class ArticleDialogOpenListener implements View.OnClickListener {
    public final ArticleInfo article;
    public final ArticleListAdapter2 fragment;
    public final ArticleListAdapter2.ArticleHolder holder;

    public ArticleDialogOpenListener(ArticleInfo articleInfo, ArticleListAdapter2 articleListAdapter2, ArticleListAdapter2.ArticleHolder articleHolder) {
        this.article = articleInfo;
        this.fragment = articleListAdapter2;
        this.holder = articleHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleInfo article = this.article;
        int collId = article.getCollId();
        ArticleListAdapter2.ArticleHolder holder = this.holder;
        ArticleListAdapter2 adapter = this.fragment;
        MainViewModelFragment mainViewModelFragment = new MainViewModelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coll_id", collId);
        // Arguments must be attached before show, since a fragment's arguments cannot be replaced
        // once its state has been saved.
        mainViewModelFragment.setArguments(bundle);
        mainViewModelFragment.onValueSelected = new ArticlePayCallback(article, adapter, holder, mainViewModelFragment);
        // The dialog is shown on the child fragment manager of the adapter's fragment, so it lives
        // within that fragment.
        mainViewModelFragment.show(adapter.getFragment().getChildFragmentManager(), "OpenArticleDialogFragment");
    }
}
