/*
 * Runs a one-argument callback whose action is picked by a kind number fixed at construction, with
 * the stored target cast to the screen or fragment that kind expects. Kind 0 moves a rank screen's
 * pager to a given page, kind 1 opens the scrap book edit route for a tapped book, and any other
 * kind closes the help screen. Every branch returns Unit.
 */
package app.article.collection;

import android.view.View;

import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.ui.found.article.ArticleRankActivity;
import com.zhy.qianyan.ui.setting.HelpAndFeedbackActivity;

import app.ui.binding.LikeIndicatorPagerBinding;
import app.scrap2.ScrapBookListFragment;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultActions implements Function1 {

    public final int kind;

    /**
     * Cast differently per kind, so a target of the wrong class for the kind throws
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    public ActivityResultActions(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                int position = (Integer) o;
                LikeIndicatorPagerBinding binding = ((ArticleRankActivity) target).mBinding;
                // Invoking before the screen's binding is assigned raises Kotlin's
                // uninitialized-property exception; the throw null after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                binding.pager.setCurrentItem(position);
                return Unit.INSTANCE;
            }
            case 1: {
                ScrapBook it = (ScrapBook) o;
                Intrinsics.checkNotNullParameter(it, "it");
                ScrapBookListFragment fragment = (ScrapBookListFragment) target;
                Request router = DRouter.build("qianyan://app/app/edit_scrap_book");
                router.putExtra("scrap_book", it);
                // The book travels as the scrap_book extra, and the fragment's router callback
                // receives the result; requireActivity throws if the fragment is not attached.
                router.start(fragment.requireActivity(), fragment.routerCallback);
                return Unit.INSTANCE;
            }
            default: {
                View view = (View) o;
                Intrinsics.checkNotNullParameter(view, "it");
                ((HelpAndFeedbackActivity) target).finish();
                return Unit.INSTANCE;
            }
        }
    }
}
