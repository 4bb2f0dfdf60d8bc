/*
 * Serves two requests by action code. Code 0 dismisses a MainViewModelFragment and returns Unit.
 * Any other code returns the "obj_type" int from an ActionSheetFragment's arguments.
 */
package app.ui.sheet;

import android.os.Bundle;

import app.dialog2.ActionSheetFragment;

import java.util.List;
import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObjectTypeProvider implements Function0 {

    public final int action;

    public final Fragment fragment;

    public ObjectTypeProvider(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        switch (this.action) {
            // ArticleCollectionPayDialogSetup uses this code for the neutral button, which makes
            // it behave like the negative one.
            case 0:
                ((MainViewModelFragment) fragment).dismiss();
                return Unit.INSTANCE;
            default: {
                List<Integer> list = ActionSheetFragment.deletableTypes;
                Bundle arguments = ((ActionSheetFragment) fragment).getArguments();
                // Both missing arguments and a missing key yield 0.
                return Integer.valueOf(arguments != null ? arguments.getInt("obj_type", 0) : 0);
            }
        }
    }
}
