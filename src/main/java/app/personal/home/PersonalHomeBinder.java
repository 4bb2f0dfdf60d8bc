/*
 * Binds the logged-in account to the profile page avatar. It shows the account in the avatar view,
 * sets an ActionClickListener of kind 1 on it, and launches UpdateLightStatusRunner in the view
 * model's scope. Nothing happens when loginData or its account is null; an account present with no
 * binding throws.
 */
package app.personal.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import adapter.ActionClickListener;

import app.ui.binding.ProfilePageBinding;

import com.zhy.qianyan.core.data.model.Account;
import com.zhy.qianyan.core.data.model.LoginData;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;


public final class PersonalHomeBinder {
    public final PersonalHomeActivity activity;

    public PersonalHomeBinder(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    public final void bindLoginData(Bundle savedInstanceState) {
        int NO_ID = PersonalHomeActivity.NO_ID;
        LoginData loginData = this.activity.loginData;
        if (loginData != null) {
            Account account = loginData.getData();
            if (account != null) {
                ProfilePageBinding mBinding = this.activity.mBinding;
                if (mBinding != null) {
                    mBinding.avatar.bind(account, true);
                    // The binding is read again from the activity field before the listener is
                    // set; both reads must find it set.
                    mBinding = this.activity.mBinding;
                    if (mBinding != null) {
                        ActionClickListener listener = new ActionClickListener(1, this.activity);
                        mBinding.avatar.setOnClickListener(listener);
                        PersonalHomeViewModel viewModel = this.activity.getViewModel();
                        // The coroutine runs in viewModelScope, so it is cancelled when the view
                        // model is cleared, not when this activity instance is destroyed.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateLightStatusRunner(viewModel, null));
                        return;
                    }

                    // Both throw paths report an uninitialized mBinding; the throw null lines
                    // after them are never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }

    }
}
