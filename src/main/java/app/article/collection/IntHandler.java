/*
 * Function that unboxes its Integer argument, passes it to the fragment's updateTitle and returns
 * Unit; a null argument throws NullPointerException on unboxing.
 */
package app.article.collection;

import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntHandler implements Function1 {
    public final ArticleListFragment fragment;

    public IntHandler(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int value = (Integer) p1;
        fragment.updateTitle(value);
        return Unit.INSTANCE;
    }
}
