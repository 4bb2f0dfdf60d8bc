/*
 * A no-op Function1 whose mode picks the argument type it null-checks: mode 0 expects an
 * ArticlePageBean, and any other mode expects a Diary. A wrong type throws ClassCastException, and
 * a null throws from the check.
 */
package app.article.adapter;

import com.zhy.qianyan.core.data.bean.ArticlePageBean;
import com.zhy.qianyan.core.data.model.Diary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCallback implements Function1 {
    public final int mode;

    public ItemCallback(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter((ArticlePageBean) obj, "it");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((Diary) obj, "it");
                return Unit.INSTANCE;
        }
    }
}
