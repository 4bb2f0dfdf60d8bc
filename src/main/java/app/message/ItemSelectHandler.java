/*
 * Single-argument callback whose behaviour depends on kind. Kinds 0 and 1 take an Integer page
 * index and move a view pager to it, in PersonalDressActivity and ScrapCardPanelView respectively.
 * Any other kind takes a search keyword for a ClubSearchFragment. The argument's type must match
 * the kind, or the cast fails.
 */
package app.message;

import app.club.InviteRequestLoader;
import app.ui.binding.TitleImageBinding;
import com.zhy.qianyan.ui.club.ClubSearchFragment;
import com.zhy.qianyan.ui.message.PersonalDressActivity;
import com.zhy.qianyan.view.scrap.panel.card.ScrapCardPanelView;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectHandler implements Function1 {
    public final int kind;

    public final Object instance;

    public ItemSelectHandler(int i, Object obj) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object instance = this.instance;
        switch (i) {
            case 0: {
                int intValue = (Integer) obj;
                TitleImageBinding titleImageBinding = ((PersonalDressActivity) instance).binding;
                // If the activity's binding is not set yet, this throws an uninitialized-property
                // exception instead of returning.
                if (titleImageBinding != null) {
                    titleImageBinding.pager.setCurrentItem(intValue);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            case 1: {
                int intValue = (Integer) obj;
                ((ScrapCardPanelView) instance).binding.pager.setCurrentItem(intValue);
                return Unit.INSTANCE;
            }
            default: {
                String keyword = (String) obj;
                Intrinsics.checkNotNullParameter(keyword, "it");
                ClubSearchFragment fragment = (ClubSearchFragment) instance;
                fragment.setKeyword(keyword);
                // The keyword is stored on the fragment first. The loader coroutine then waits
                // until the fragment's lifecycle reaches at least STARTED before it runs.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new InviteRequestLoader(fragment, keyword, null));
                return Unit.INSTANCE;
            }
        }
    }
}
