/*
 * Launches the same dialog as ArticleDialogOpenListener, but for ArticleListAdapter rows. The
 * collection id goes in as coll_id, and the result goes to an ArticleDialogResultCallback, which
 * marks the article paid and opens it.
 */
package app.article.adapter;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import app.ui.sheet.MainViewModelFragment;

public final class ArticleDialogOpenV2Listener implements View.OnClickListener {
    public final ArticleInfo article;
    public final ArticleListAdapter fragment;
    public final ArticleListAdapter.ArticleViewHolder holder;

    public ArticleDialogOpenV2Listener(ArticleListAdapter.ArticleViewHolder articleViewHolder, ArticleListAdapter articleListAdapter, ArticleInfo articleInfo) {
        this.article = articleInfo;
        this.fragment = articleListAdapter;
        this.holder = articleViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArticleInfo articleInfo = this.article;
        int collId = articleInfo.getCollId();
        ArticleListAdapter.ArticleViewHolder articleViewHolder = this.holder;
        ArticleListAdapter articleListAdapter = this.fragment;
        MainViewModelFragment mainViewModelFragment = new MainViewModelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coll_id", collId);
        mainViewModelFragment.setArguments(bundle);
        // Set before show so the callback is already attached when the dialog reports a selection.
        mainViewModelFragment.onValueSelected = new ArticleDialogResultCallback(articleInfo, articleListAdapter, articleViewHolder, mainViewModelFragment);
        // Unlike ArticleDialogOpenListener, this hosts the dialog on the adapter's activity
        // fragment manager rather than on a fragment's child manager, so the dialog is tied to the
        // activity.
        mainViewModelFragment.show(articleListAdapter.getActivity().getSupportFragmentManager(), "OpenArticleDialogFragment");
    }
}
