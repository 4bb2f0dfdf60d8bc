/*
 * Declares a one-method callback that receives an article page list screen.
 */
package app.article.collection;

import com.zhy.qianyan.ui.found.article.ArticlePageListActivity;

public interface ArticlePageListCallback {

    public void accept(ArticlePageListActivity activity);
}
