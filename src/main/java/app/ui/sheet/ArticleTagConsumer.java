package app.ui.sheet;

import com.zhy.qianyan.core.data.model.ArticleTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the ArticleTag to Intrinsics.checkNotNullParameter as "it", then returns Unit.INSTANCE.
 */
public final class ArticleTagConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((ArticleTag) obj, "it");
        return Unit.INSTANCE;
    }
}
