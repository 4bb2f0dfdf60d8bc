package app.diary;

public final class DoubleRangeListener implements Bb.p_2 {
    public final EditDiaryFragment viewModel;

    public DoubleRangeListener(EditDiaryFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override // Bb.p_2
    public final Object A(Object obj, Object obj2) {
        double doubleValue = (Double) obj;
        double doubleValue2 = (Double) obj2;
        EditDiaryFragment editDiaryFragment = this.viewModel;
        androidx.lifecycle.C_2 scope = Wc.o0_2.e(editDiaryFragment);
        Wc.e_2.b(scope, bd.u_2.a, null, new EditDiaryFragment.LocationUpdateJob(editDiaryFragment, doubleValue, doubleValue2, null), 2);
        return nb.s_2.a;
    }
}
