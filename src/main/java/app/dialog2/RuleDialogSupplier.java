/*
 * Function0 that builds and shows a rule dialog. It reads the title from a string resource and
 * takes the link from AvatarList.RULE_URL. It passes both to a new CommonRuleUrlDialogFragment
 * through its arguments bundle and shows the dialog on the held fragment manager.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.flags.AvatarList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RuleDialogSupplier implements Function0 {
    public final Context context;
    public final FragmentManager fragmentManager;

    public RuleDialogSupplier(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Object invoke() {
        String string = this.context.getString(2131952169);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String ruleUrl = AvatarList.RULE_URL;
        // The arguments are set before show so the dialog already has "title" and "rule_url" when
        // it is created.
        CommonRuleUrlDialogFragment dialog = new CommonRuleUrlDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", string);
        bundle.putString("rule_url", ruleUrl);
        dialog.setArguments(bundle);
        // show commits a fragment transaction, so this call must run before the manager's state is
        // saved.
        dialog.show(this.fragmentManager, "CommonRuleUrlDialogFragment");
        return Unit.INSTANCE;
    }
}
