/*
 * Callback with two uses chosen by mode. Mode 0 forwards requested permissions from
 * ConversationFragment to its launcher, and any other mode observes AccountManagerUiModel on
 * AccountManagerActivity. The account branch shows loading for showProgress, then handles the
 * switch success and switch error events. Each event hides loading before it toasts, routes or
 * shows a dialog.
 */
package app.message;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.message.ConversationFragment;
import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;

import app.account3.AccountManagerUiModel;
import app.account3.DismissDialogAction;
import app.dialog2.AlertDialogBuilder;
import app.event.Event;
import app.navigation.RouteNavigator;
import app.signing.RequestSigner;
import app.toast.ToastUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.didi.drouter.api.DRouter;

public final class SwitchAccountHandler implements Function1 {
    public final int mode;
    public final Object owner;

    public SwitchAccountHandler(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                String[] strArr = (String[]) obj;
                Intrinsics.checkNotNullParameter(strArr, "it");
                // An empty permission array launches nothing, so the launcher never receives an
                // empty request.
                if (!(strArr.length == 0)) {
                    ((ConversationFragment) this.owner).getPermissionLauncher().launch(strArr);
                }
                return unitValue;
            default:
                AccountManagerActivity accountManagerActivity = (AccountManagerActivity) this.owner;
                AccountManagerUiModel accountManagerUiModel = (AccountManagerUiModel) obj;
                if (accountManagerUiModel != null) {
                    if (accountManagerUiModel.showProgress) {
                        accountManagerActivity.showLoading();
                    }
                    Event<Unit> oneShotEvent = accountManagerUiModel.switchAccountSuccess;
                    if (oneShotEvent != null && !oneShotEvent.hasBeenHandled && oneShotEvent.getContentIfNotHandled() != null) {
                        accountManagerActivity.hideLoading();
                        ToastUtils.showToast(accountManagerActivity, "切换账号成功");
                        RequestSigner requestSigner = RequestSigner.INSTANCE;
                        AccountEntity accountEntity = RequestSigner.currentAccount;
                        // Routing after success reads the account RequestSigner holds at that
                        // moment. With no account, or any teenager mode other than 1, the main
                        // route opens with the given start flags; teenager mode 1 opens the
                        // teenager main screen instead.
                        if (accountEntity == null || accountEntity.getTeenagerMode() != 1) {
                            DRouter.build("qianyan://app/app/main").putExtra("router_start_activity_flags", 67141632).start(null, null);
                        } else {
                            RouteNavigator.INSTANCE.getClass();
                            RouteNavigator.openTeenagerModeMain();
                        }
                    }
                    Event<Pair<Integer, String>> oneShotEvent2 = accountManagerUiModel.switchAccountError;
                    if (oneShotEvent2 != null && !oneShotEvent2.hasBeenHandled) {
                        Pair<Integer, String> pair2 = oneShotEvent2.getContentIfNotHandled();
                        if (pair2 != null) {
                            accountManagerActivity.hideLoading();
                            // The pair holds a numeric code and a message, and the code alone
                            // decides the reaction.
                            int iIntValue = ((Number) pair2.getFirst()).intValue();
                            String str = pair2.getSecond();
                            // Code -10007 opens the login route with login_type 3 and toasts the
                            // message, and 100041 shows a dialog instead of a toast. Any other
                            // code only toasts; for example, 500 shows the message and stays on
                            // the screen.
                            if (iIntValue != -10007) {
                                if (iIntValue != 100041) {
                                    ToastUtils.showToast(accountManagerActivity, str);
                                } else {
                                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(accountManagerActivity);
                                    alertDialogBuilder.setMessage(alertDialogBuilder.getContext().getString(R.string.account_manager_activity_check_switch_error));
                                    alertDialogBuilder.setPositiveText(R.string.cancel);
                                    // The dialog text comes from a string resource rather than
                                    // from the error message, and the only button set here
                                    // dismisses the dialog.
                                    alertDialogBuilder.positiveListener = new DismissDialogAction(alertDialogBuilder);
                                    alertDialogBuilder.show();
                                }
                            } else {
                                DRouter.build("qianyan://app/app/login").putExtra("login_type", 3).start(null, null);
                                ToastUtils.showToast(accountManagerActivity, str);
                            }
                        }
                    }
                }
                return unitValue;
        }
    }
}
