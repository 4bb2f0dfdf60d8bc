package app.ui.sheet;

import com.zhy.qianyan.core.data.model.ArticleTag;

/**
 * Passes the ArticleTag to Cb.n_2.f as "it", then returns nb.s_2.a.
 */
public final class ArticleTagConsumer implements Bb.l_2 {
    @Override
    public final Object m(Object obj) {
        Cb.n_2.f((ArticleTag) obj, "it");
        return nb.s_2.a;
    }
}
