package app.dialog2;

public final class FragmentLaunchSupplier implements Bb.a_2 {
    public final ActionSheetFragment fragment;

    public FragmentLaunchSupplier(ActionSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        // Passes 2 to the common close dialog, where FragmentActionSupplier passes 1.
        this.fragment.showCommonCloseDialog(2);
        return nb.s_2.a;
    }
}
