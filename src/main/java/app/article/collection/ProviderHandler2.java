/*
 * Function0 dispatching on kind. Kind 0 returns a new ArticleListAdapter built from the article
 * tab fragment's activity, with 1 as its second argument. Any other kind sets the SwitchCompat
 * target to checked and returns Unit.
 */
package app.article.collection;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import app.article.adapter.ArticleListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderHandler2 implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this must run while it is attached.
                final FragmentActivity activity = ((ArticleTabFragment) target).requireActivity();

                return new ArticleListAdapter(activity, 1);
            }
            default: {
                ((SwitchCompat) target).setChecked(true);
                return Unit.INSTANCE;
            }
        }
    }
}
