/*
 * Packs two back-navigation callbacks chosen by type, each taking the clicked view: type 0 pops
 * the bind-phone fragment off its navigation back stack, and any other type calls onBackPressed on
 * the club title activity.
 */
package app.login;

import android.view.View;

import com.zhy.qianyan.ui.login.BindPhoneFragment;
import com.zhy.qianyan.ui.message.ClubTitleActivity;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateClickAction implements Function1 {
    public final int type;
    public final Object target;

    public NavigateClickAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        Object target = this.target;
        View view = (View) value;
        switch (this.type) {
            case 0:
                // Both branches throw on a null view even though the view is not otherwise used.
                Intrinsics.checkNotNullParameter(view, "it");
                NavHostFragment.findNavController((BindPhoneFragment) target).popBackStack();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                ((ClubTitleActivity) target).onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
