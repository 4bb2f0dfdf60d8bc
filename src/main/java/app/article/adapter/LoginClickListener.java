/*
 * Dispatches a click by mode. Mode 0 opens the personal home of an ArticleInfo's author, mode 1
 * submits a password change from a ModifyPasswordFragment, and any other mode dismisses a
 * TalkPkFragment. For mode 1, the phone, code and password are read from the form's edit texts and
 * handed to a ModifyPasswordCoroutine launched in the LoginViewModel's scope.
 */
package app.article.adapter;

import android.view.View;

import app.ui.binding.FragmentModifyPasswordBinding;

import com.zhy.qianyan.core.data.model.ArticleInfo;
import com.zhy.qianyan.ui.login.ModifyPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

import app.login.LoginViewModel;
import app.login.ModifyPasswordCoroutine;

import app.navigation.RouteNavigator;

import app.chat.sticker.TalkPkFragment;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public LoginClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, ((ArticleInfo) this.target).getUserId());
                return;
            case 1:
                ModifyPasswordFragment modifyPasswordFragment = (ModifyPasswordFragment) this.target;
                // clearErrors runs before anything is read or launched, so it never runs after the
                // new request has begun.
                modifyPasswordFragment.clearErrors();
                FragmentModifyPasswordBinding modifyPasswordBinding = modifyPasswordFragment.binding;
                // If binding is null, checkNotNull throws NullPointerException and nothing is
                // submitted.
                Intrinsics.checkNotNull(modifyPasswordBinding);
                String phone = modifyPasswordBinding.phoneEdit.getText().toString();
                FragmentModifyPasswordBinding modifyPasswordBinding2 = modifyPasswordFragment.binding;
                Intrinsics.checkNotNull(modifyPasswordBinding2);
                String code = modifyPasswordBinding2.codeEdit.getText().toString();
                FragmentModifyPasswordBinding modifyPasswordBinding3 = modifyPasswordFragment.binding;
                Intrinsics.checkNotNull(modifyPasswordBinding3);
                String password = modifyPasswordBinding3.passwordEdit.getText().toString();
                LoginViewModel viewModel = modifyPasswordFragment.getViewModel();
                Intrinsics.checkNotNullParameter(password, "password");
                Intrinsics.checkNotNullParameter(phone, "phone");
                Intrinsics.checkNotNullParameter(code, "code");
                // The coroutine runs in viewModelScope, so it outlives this click and the
                // fragment's view but is cancelled when the view model is cleared. The three
                // strings are captured as they were read here, passed in the order phone, code,
                // password.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ModifyPasswordCoroutine(viewModel, phone, code, password).invoke(continuation));
                return;
            default:
                ((TalkPkFragment) this.target).dismiss();
                return;
        }
    }
}
