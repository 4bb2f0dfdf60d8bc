package app.account3;

import app.dialog2.AlertDialogBuilder;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountActionHandler implements Function2 {
    public final AccountManagerActivity activity;

    public AccountActionHandler(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AccountEntity account = (AccountEntity) obj;
        // The second argument is true when the row's delete icon is tapped.
        boolean longClick = (Boolean) obj2;
        Intrinsics.checkNotNullParameter(account, "account");
        AccountManagerActivity accountManagerActivity = this.activity;
        // While loadingLiveData (the screen's edit mode) holds TRUE, only the delete icon acts,
        // opening a confirm dialog whose message depends on whether this is the current account.
        // A null or FALSE value goes to the switch branch instead.
        if (Intrinsics.areEqual(accountManagerActivity.getViewModel().getLoadingLiveData().getValue(), Boolean.TRUE)) {
            if (longClick) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(accountManagerActivity);
                alertDialogBuilder.setMessage(alertDialogBuilder.getContext().getString(account.getCurrentLoggedIn() ? 2131952040 : 2131952038));
                alertDialogBuilder.setTitle(2131951849);
                alertDialogBuilder.setPositiveText(2131952011);
                alertDialogBuilder.positiveListener = new AccountLoginAction(account, accountManagerActivity);
                alertDialogBuilder.show();
            }
        } else if (!account.getCurrentLoggedIn()) {
            AccountManagerViewModel viewModel = accountManagerActivity.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SwitchAccountCoroutineKt.switchAccountCoroutine(viewModel, account, continuation));
        }
        return Unit.INSTANCE;
    }
}
