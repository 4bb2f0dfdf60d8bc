/*
 * Creates a new object on each invoke, picked by a kind number fixed at construction: a template
 * choice adapter, a notice adapter, or, for any other kind, an empty raw HashSet.
 */
package app.article.collection;

import app.article.adapter.TemplateChooseAdapter;
import app.notice.NoticeAdapter;

import java.util.HashSet;
import kotlin.jvm.functions.Function0;

public final class DefaultObjectFactory implements Function0 {

    public final int kind;

    public DefaultObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new TemplateChooseAdapter();
            case 1:
                return new NoticeAdapter();
            default:
                return new HashSet();
        }
    }
}
