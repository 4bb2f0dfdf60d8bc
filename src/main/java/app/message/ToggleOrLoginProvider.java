/*
 * Function0 chosen by kind. Kind 0 shows a charge dialog over the conversation fragment's
 * activity. Any other kind flips the loading flag in AccountManagerActivity's view model and
 * updates the menu text to match the new state.
 */
package app.message;

import androidx.fragment.app.FragmentActivity;

import app.flags.ChargeDialogHelper;
import com.zhy.qianyan.ui.message.ConversationFragment;
import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleOrLoginProvider implements Function0 {
    public final int kind;
    public final Object target;

    public ToggleOrLoginProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object t = this.target;
        switch (kind) {
            case 0:
            {
                ChargeDialogHelper chargeDialogHelper = ChargeDialogHelper.INSTANCE;
                FragmentActivity activity = ((ConversationFragment) t).requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // requireActivity throws if the fragment is not attached, so this kind works only
                // while the fragment is attached. The dialog gets false and null as its other two
                // arguments.
                chargeDialogHelper.showMireRenDialog(
                        activity, false, null);
                return Unit.INSTANCE;
            }
            default:
            {
                AccountManagerActivity activity = (AccountManagerActivity) t;
                Boolean toggledOrNull = activity.getViewModel().getLoadingLiveData().getValue();
                boolean toggled = toggledOrNull != null ? toggledOrNull : false;
                // postValue applies the new value asynchronously, so the menu text uses the
                // locally computed value instead of reading it back. For example, null or false
                // becomes true and selects the first resource id.
                activity.getViewModel().getLoadingLiveData().postValue(!toggled);
                activity.showMenuText(
                        !toggled ? 2131952004
                                : 2131952085);
                return Unit.INSTANCE;
            }
        }
    }
}
