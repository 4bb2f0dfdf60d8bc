/*
 * Routes an integer result to one of two fragments, chosen by the index given at construction.
 * Index 0 treats the fragment as a BagFragment: a value of 0 reloads its data with a filter list
 * picked by span count, and any other value opens a MireRenDialog whose dismissal is handled by
 * HideBottomViewCallback. Any other index treats the fragment as a GiveGiftOrVipDialogFragment and
 * moves its pager to the page given by the value.
 */
package app.bag;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.ui.binding.TabPagerBinding;
import app.gift.GiveGiftOrVipDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.zhy.qianyan.ui.setting.bag.BagFragment;
import mireren.MireRenDialog;
import kotlin.collections.CollectionsKt;

public final class BagFragmentCallback implements Function1 {
    /**
     * Selects the branch in invoke; the fragment must be of the type that branch casts to, or
     * invoke throws ClassCastException.
     */
    public final int index;
    public final Fragment fragment;

    public BagFragmentCallback(Fragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                BagFragment bagFragment = (BagFragment) this.fragment;
                if (intValue == 0) {
                    int spanCount = bagFragment.getSpanCount();
                    // Span count 0 gives [1], span count 1 gives [0, 2, 3], and any other count,
                    // such as 2, gives [-1].
                    List listOf = spanCount != 0 ? spanCount != 1 ? CollectionsKt.listOf(-1) : CollectionsKt.listOf(new Integer[]{0, 2, 3}) : CollectionsKt.listOf(1);
                    bagFragment.getData(listOf);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "12");
                    MireRenDialog mireRenDialog = new MireRenDialog();
                    // The arguments are attached before show, so the dialog already has them when
                    // it is created.
                    mireRenDialog.setArguments(bundle);
                    mireRenDialog.setOnDismissCallback(new HideBottomViewCallback(bagFragment));
                    mireRenDialog.show(bagFragment.getParentFragmentManager(), "MireRenDialogFragment");
                }
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Integer) obj).intValue();
                TabPagerBinding tabPagerBinding = ((GiveGiftOrVipDialogFragment) this.fragment).binding;
                // Throws instead of continuing if the dialog's binding is null at this point.
                Intrinsics.checkNotNull(tabPagerBinding);
                tabPagerBinding.viewPager.setCurrentItem(intValue2);
                return Unit.INSTANCE;
        }
    }
}
