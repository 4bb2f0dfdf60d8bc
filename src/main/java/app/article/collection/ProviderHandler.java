/*
 * Function0 dispatching on kind. Kind 0 builds and returns a new ArticleListAdapter2 for the
 * article tab fragment. Any other kind calls updateSubmitEnabled on the cancellation reason
 * activity and returns Unit.
 */
package app.article.collection;

import app.article.adapter.ArticleListAdapter2;

import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationReasonActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderHandler implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return new ArticleListAdapter2((ArticleTabFragment) target);
            }
            default: {
                ((AccountCancellationReasonActivity) target).updateSubmitEnabled();
                return Unit.INSTANCE;
            }
        }
    }
}
