package app.ui.sheet;

import android.os.Bundle;

import app.dialog2.ActionSheetFragment;

import java.util.List;

/**
 * Action 0 dismisses a MainViewModelFragment. Any other action returns the ActionSheetFragment's
 * obj_type argument, or 0 when the arguments or the key are missing.
 */
public final class ObjectTypeProvider implements Bb.a_2 {

    public final int action;

    public final androidx.fragment.app.p_2 fragment;

    public ObjectTypeProvider(androidx.fragment.app.p_2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        androidx.fragment.app.p_2 fragment = this.fragment;
        switch (this.action) {
            case 0:
                ((MainViewModelFragment) fragment).dismiss();
                return nb.s_2.a;
            default: {
                List<Integer> list = ActionSheetFragment.ID_LIST;
                Bundle arguments = ((ActionSheetFragment) fragment).getArguments();
                return Integer.valueOf(arguments != null ? arguments.getInt("obj_type", 0) : 0);
            }
        }
    }
}
