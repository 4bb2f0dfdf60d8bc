/*
 * On click, reads the code typed into a VerifyPasswordFragment and, when the host is a
 * TeenagerModePasswordActivity, starts a VerifyPasswordJob in the fragment view model's scope with
 * that code and the activity's teenagerModeEnabled flag. In any other host the click reads the
 * text and does nothing more.
 */
package app.teenager2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.ui.binding.CodeInputBinding2;

import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity;
import com.zhy.qianyan.ui.teenager.password.VerifyPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

import app.teenager.TeenagerModeDiaryDetailViewModel;
import app.teenager.VerifyPasswordJob;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VerifyPasswordClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final VerifyPasswordFragment fragment;

    public VerifyPasswordClickListener(VerifyPasswordFragment verifyPasswordFragment, FragmentActivity fragmentActivity) {
        this.fragment = verifyPasswordFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        VerifyPasswordFragment verifyPasswordFragment = this.fragment;
        CodeInputBinding2 codeInputBinding2 = verifyPasswordFragment.binding;
        // Throws a NullPointerException if the fragment's binding is null when the click arrives.
        Intrinsics.checkNotNull(codeInputBinding2);
        // String.valueOf turns a null text into the string "null" rather than failing.
        String valueOf = String.valueOf(codeInputBinding2.codeInput.getText());
        FragmentActivity fragmentActivity = this.activity;
        // Only this host type carries the teenagerModeEnabled flag the job needs.
        if (fragmentActivity instanceof TeenagerModePasswordActivity) {
            TeenagerModeDiaryDetailViewModel viewModel = verifyPasswordFragment.getViewModel();
            boolean teenagerModeEnabled = ((TeenagerModePasswordActivity) fragmentActivity).teenagerModeEnabled;
            // The job runs in viewModelScope, so it is cancelled when the view model is cleared,
            // not when the fragment's view goes away; the flag and code are read before launch, so
            // later changes to either do not reach the job.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new VerifyPasswordJob(viewModel, teenagerModeEnabled, valueOf).run(continuation));
        }
    }
}
