/*
 * Serves three unrelated requests picked by the action code, each casting the fragment to a
 * different type. Code 0 dismisses a MainViewModelFragment and returns Unit. Code 1 returns the
 * "userName" string from an ActionSheetFragment's arguments. Any other code returns the
 * "select_user_list" parcelable list from a LoginListFragment.
 */
package app.ui.sheet;

import android.os.Bundle;

import app.dialog2.ActionSheetFragment;
import app.ui.login.LoginListFragment;

import java.util.List;
import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class FragmentUserInfoProvider implements Function0 {

    public final int action;

    public final Fragment fragment;

    public FragmentUserInfoProvider(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        switch (this.action) {
            // ArticleCollectionPayDialogSetup uses this code for the dialog's negative button.
            case 0:
                ((MainViewModelFragment) fragment).dismiss();
                return Unit.INSTANCE;
            // Because the return type is Object, callers must cast the result to String
            // themselves.
            case 1: {
                List<Integer> list = ActionSheetFragment.deletableTypes;
                Bundle arguments = ((ActionSheetFragment) fragment).getArguments();
                if (arguments != null) {
                    String string = arguments.getString("userName");
                    if (string != null) {
                        return string;
                    }
                }
                // Reached when the arguments bundle is null or holds no "userName" entry, so
                // callers never receive null.
                return "";
            }
            default: {
                Bundle arguments2 = ((LoginListFragment) fragment).getArguments();
                if (arguments2 != null) {
                    Object selectedUsers = arguments2.getParcelableArrayList("select_user_list");
                    if (selectedUsers != null) {
                        return selectedUsers;
                    }
                }
                // When no list is stored, an empty list is returned instead of null.
                return CollectionsKt.emptyList();
            }
        }
    }
}
