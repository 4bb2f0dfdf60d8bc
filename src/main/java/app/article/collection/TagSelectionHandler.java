package app.article.collection;

import com.zhy.qianyan.core.data.model.ArticleTag;
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The tag picked in the collection editor's tag sheet becomes the collection's tag. */
public final class TagSelectionHandler implements Function1 {
    public final EditArticleCollectionActivity activity;

    public TagSelectionHandler(EditArticleCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object tag) {
        activity.onTagSelected((ArticleTag) tag);
        return Unit.INSTANCE;
    }
}
