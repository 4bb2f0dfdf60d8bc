package app.message;

import android.os.Bundle;

import java.util.List;

import app.dialog2.ActionSheetFragment;
import app.ui.login.LoginListFragment;
import app.ui.sheet.FragmentUserInfoProvider;
import kotlin.jvm.functions.Function0;
import select.user.SelectUserAdapter;

/**
 * Kind 1: the favourite state an ActionSheetFragment was opened with ("is_favorite"), -1 when it
 * was given none. Kind 2: the adapter of a LoginListFragment over the users in its arguments.
 */
public final class ExtraSupplier2 implements Function0<Object> {
    public final int kind;
    public final Object target;

    public ExtraSupplier2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object get() {
        if (kind == 1) {
            Bundle args = ((ActionSheetFragment) target).getArguments();
            return args != null ? args.getInt("is_favorite", -1) : -1;
        }
        LoginListFragment fragment = (LoginListFragment) target;
        return new SelectUserAdapter((List) new FragmentUserInfoProvider(fragment, 2).invoke());
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
