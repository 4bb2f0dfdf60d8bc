/*
 * Runs the confirm action for deleting a saved account from the manager screen. Both branches
 * start deleteAccountCoroutine in the view model's scope. When the account is the one currently
 * logged in, it also opens the login route right after launching, without waiting for the deletion
 * coroutine to finish.
 */
package app.account3;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.setting.account.AccountManagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AccountLoginAction implements Function0 {
    /**
     * The account the dialog was opened for; its current-login flag is read when invoke runs, not
     * when this object is built.
     */
    public final AccountEntity account;
    public final AccountManagerActivity activity;

    public AccountLoginAction(AccountEntity accountEntity, AccountManagerActivity accountManagerActivity) {
        this.account = accountEntity;
        this.activity = accountManagerActivity;
    }

    @Override
    public final Object invoke() {
        AccountEntity accountEntity = this.account;
        boolean currentLoggedIn = accountEntity.getCurrentLoggedIn();
        AccountManagerActivity accountManagerActivity = this.activity;
        if (!currentLoggedIn) {
            AccountManagerViewModel viewModel = accountManagerActivity.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteAccountCoroutineKt.deleteAccountCoroutine(viewModel, accountEntity, continuation));
        } else {
            AccountManagerViewModel viewModel2 = accountManagerActivity.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteAccountCoroutineKt.deleteAccountCoroutine(viewModel2, accountEntity, continuation));
            // The login route gets login_type 4 and a start-flags extra whose number is passed as
            // it stands; start(null, null) passes no context and no callback.
            DRouter.build("qianyan://app/app/login").putExtra("login_type", 4).putExtra("router_start_activity_flags", 67141632).start(null, null);
        }
        return Unit.INSTANCE;
    }
}
