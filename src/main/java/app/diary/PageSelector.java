/*
 * Handles a selected position by kind. Kind 0 defers the diary editor's switch-state update until
 * the fragment is started. Any other kind moves the bag record pager to that position immediately,
 * and throws the uninitialized-property error if the binding was never set.
 */
package app.diary;

import app.ui.binding.FragmentIndicatorBinding;
import com.zhy.qianyan.ui.setting.bag.BagRecordActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PageSelector implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object position) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) position).intValue();
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // The position is captured now, so each later selection starts its own block
                // rather than changing this one.
                LifecycleOwnerKt.getLifecycleScope(editDiaryFragment).launchWhenStarted((scope, continuation) -> {
                    EditDiarySwitchCoroutineKt.updateSwitchState(editDiaryFragment, intValue);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            default:
                int intValue2 = ((Number) position).intValue();
                FragmentIndicatorBinding fragmentIndicatorBinding = ((BagRecordActivity) this.target).mBinding;
                if (fragmentIndicatorBinding != null) {
                    fragmentIndicatorBinding.pager.setCurrentItem(intValue2);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
        }
    }

    public PageSelector(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
