/*
 * No-argument function whose result depends on variant. Variant 0 asks the footer adapter of a
 * MineArticleCollectionActivity to retry and returns Unit. Any other variant returns, as a
 * Boolean, whether an ActionSheetFragment should show its "show_not_interest" option.
 */
package app.article.collection;

import android.os.Bundle;
import app.dialog2.ActionSheetFragment;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ArticleCollectionSupplier implements Function0 {
    public final int variant;
    public final Object target;

    public ArticleCollectionSupplier(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((MineArticleCollectionActivity) this.target).getFooterAdapter().retry();
                return Unit.INSTANCE;
            default:
                List<Integer> deletableTypes = ActionSheetFragment.deletableTypes;
                Bundle arguments = ((ActionSheetFragment) this.target).getArguments();
                // With no arguments bundle, or no such key in it, the answer defaults to true, so
                // the option is shown unless a caller sets the flag to false.
                if (arguments != null) {
                    return Boolean.valueOf(arguments.getBoolean("show_not_interest", true));
                }
                return Boolean.TRUE;
        }
    }
}
