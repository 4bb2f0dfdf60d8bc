package app.diary;

import app.ui.binding.FragmentIndicatorBinding;
import com.zhy.qianyan.ui.setting.bag.BagRecordActivity;

public final class PageSelector implements Bb.l_2 {
    public final int kind;
    public final Object target;

    @Override
    public final Object m(Object position) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) position).intValue();
                EditDiaryFragment editDiaryFragment = (EditDiaryFragment) this.target;
                // Each selection launches a new EditDiarySwitchCoroutine with the position.
                // Earlier ones are not cancelled here.
                Wc.o0_2.e(editDiaryFragment).d(new EditDiarySwitchCoroutine(editDiaryFragment, intValue, null));
                return nb.s_2.a;
            default:
                int intValue2 = ((Number) position).intValue();
                FragmentIndicatorBinding fragmentIndicatorBinding = ((BagRecordActivity) this.target).binding;
                if (fragmentIndicatorBinding != null) {
                    // The position goes straight to the pager, so it must be a valid page index. A
                    // null binding ends in a throw.
                    fragmentIndicatorBinding.pager.setCurrentItem(intValue2);
                    return nb.s_2.a;
                }
                Cb.n_2.m("mBinding");
                throw null;
        }
    }

    public PageSelector(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
