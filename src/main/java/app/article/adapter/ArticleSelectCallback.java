/*
 * Bridges an ArticleInfo selection from a row of ArticleManageAdapter to the adapter's
 * itemClickListener2, adding the holder's binding position as the first argument.
 */
package app.article.adapter;

import com.zhy.qianyan.core.data.model.ArticleInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.paging2.BaseViewHolder2;

public final class ArticleSelectCallback implements Function1 {
    public final ArticleManageAdapter owner;
    public final BaseViewHolder2 holder;

    public ArticleSelectCallback(ArticleManageAdapter articleManageAdapter, BaseViewHolder2 baseViewHolder2) {
        this.owner = articleManageAdapter;
        this.holder = baseViewHolder2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ArticleInfo articleInfo = (ArticleInfo) obj;
        Intrinsics.checkNotNullParameter(articleInfo, "it");
        // The holder is stored as a BaseViewHolder2 and cast here, so it must be a
        // ManageViewHolder or the call throws ClassCastException.
        this.owner.getItemClickListener2().invoke(((ArticleManageAdapter.ManageViewHolder) this.holder).getBindingAdapterPosition(), articleInfo);
        return Unit.INSTANCE;
    }
}
