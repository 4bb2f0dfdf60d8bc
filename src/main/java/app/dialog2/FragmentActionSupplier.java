package app.dialog2;

import androidx.fragment.app.Fragment;

import app.club.ClubRankFragment;

/**
 * Kind 0 needs an ActionSheetFragment and any other kind a ClubRankFragment. A mismatch throws on
 * the cast.
 */
public final class FragmentActionSupplier implements Bb.a_2 {
    public final int kind;
    public final Fragment fragment;

    /**
     * The fragment comes first here, unlike the suppliers that take kind first.
     */
    public FragmentActionSupplier(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                ((ActionSheetFragment) fragment).showCommonCloseDialog(1);
                return nb.s_2.a;
            default:
                ((ClubRankFragment) fragment).getAdapter().refresh();
                return nb.s_2.a;
        }
    }
}
