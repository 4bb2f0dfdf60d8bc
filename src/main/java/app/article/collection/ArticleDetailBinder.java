/*
 * Callback contract that hands an ArticleDetailActivity to an implementation to bind against.
 */
package app.article.collection;

import com.zhy.qianyan.ui.found.article.ArticleDetailActivity;

public interface ArticleDetailBinder {

    void bind(ArticleDetailActivity activity);
}
