/*
 * A do-nothing Function2 that returns Unit. It still throws if the first argument is null or not
 * an Integer, or if the ArticleInfo is null.
 */
package app.article.adapter;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleInfoCallback implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        Intrinsics.checkNotNullParameter((ArticleInfo) obj2, "<unused var>");
        return Unit.INSTANCE;
    }
}
