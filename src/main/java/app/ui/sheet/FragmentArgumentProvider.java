/*
 * Supplies an integer id read from a fragment's arguments bundle. The action code picks both the
 * fragment type and the key: "coll_id" for code 0, and "obj_id" for any other code.
 */
package app.ui.sheet;

import android.os.Bundle;

import app.dialog2.ActionSheetFragment;

import java.util.List;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

public final class FragmentArgumentProvider implements Function0 {

    public final int action;

    public final Fragment fragment;

    public FragmentArgumentProvider(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        int fallback = 0;
        switch (this.action) {
            case 0: {
                Bundle arguments = ((MainViewModelFragment) fragment).getArguments();
                // When the fragment has no arguments, the result is 0. A missing key also reads as
                // 0.
                if (arguments != null) {
                    fallback = arguments.getInt("coll_id");
                }
                return Integer.valueOf(fallback);
            }
            // When there are no arguments, fallback is still 0 here, so both codes fall back to
            // the same value.
            default: {
                List<Integer> list = ActionSheetFragment.deletableTypes;
                Bundle arguments2 = ((ActionSheetFragment) fragment).getArguments();
                return Integer.valueOf(arguments2 != null ? arguments2.getInt("obj_id", 0) : fallback);
            }
        }
    }
}
