/*
 * A do-nothing Function2 that returns Unit. Unboxing throws on a null first argument, and the
 * check throws on a null ArticlePageBean.
 */
package app.article.adapter;

import com.zhy.qianyan.core.data.bean.ArticlePageBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PageCallback implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        Intrinsics.checkNotNullParameter((ArticlePageBean) obj2, "<unused var>");
        return Unit.INSTANCE;
    }
}
