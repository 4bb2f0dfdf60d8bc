/*
 * Handles a confirmed name from the modify-name dialog. It asks the personal home view model to
 * save the name as a remark for the captured account's user, then closes the dialog. The activity,
 * account and dialog are fixed when the callback is built, so the name always applies to that
 * account.
 */
package app.personal.home;

import androidx.lifecycle.ViewModelKt;

import app.dialog.personal.ModifyNameDialogFragment;

import com.zhy.qianyan.core.data.model.Account;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;


import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;



public final class NicknameCallback implements Function1 {
    public final PersonalHomeActivity activity;
    public final Account account;
    public final ModifyNameDialogFragment dialog;

    public NicknameCallback(PersonalHomeActivity activity, Account account, ModifyNameDialogFragment dialog) {
        this.activity = activity;
        this.account = account;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object value) {
        String name = (String)value;
        int noId = PersonalHomeActivity.NO_ID;
        PersonalHomeActivity activity = this.activity;
        // A null name fails here, before the view model is called or the dialog dismissed.
        Intrinsics.checkNotNullParameter(name, "name");
        PersonalHomeViewModel viewModel = activity.getViewModel();
        Account account = this.account;
        viewModel.remarkNickName(account.getUserId(), name);
        // Dismissal happens in the same call, right after remarkNickName returns.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
