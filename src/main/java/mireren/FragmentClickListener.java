/*
 * Click listener shared by two fragments and selected by the type code. Code 0 reloads the coin
 * price list for a CoinChargeDialog, and any other code submits the entered verification code for
 * a VerifyPhoneFragment. Each branch launches its work in the matching view model's scope, so the
 * work is cancelled when that view model is cleared.
 */
package mireren;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import app.account3.CoinPriceListCoroutine2Kt;
import app.account3.MyAccountViewModel;
import app.teenager.TeenagerModeDiaryDetailViewModel;
import app.teenager.VerifyCodeJob;
import app.ui.binding.CodeCountdownBinding;

import com.zhy.qianyan.ui.teenager.password.VerifyPhoneFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentClickListener implements View.OnClickListener {

    public final int type;

    /**
     * Must be a CoinChargeDialog when type is 0 and a VerifyPhoneFragment otherwise; a mismatch
     * fails the cast in onClick with ClassCastException.
     */
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CoinChargeDialog coinChargeDialog = (CoinChargeDialog) this.fragment;
                MyAccountViewModel viewModel = coinChargeDialog.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CoinPriceListCoroutine2Kt.coinPriceListCoroutine2(viewModel, continuation));
                return;
            default:
                VerifyPhoneFragment verifyPhoneFragment = (VerifyPhoneFragment) this.fragment;
                CodeCountdownBinding codeCountdownBinding = verifyPhoneFragment.getBinding();
                // The code is read at click time; String.valueOf turns a null text into the string
                // "null".
                String verifyCode = String.valueOf(codeCountdownBinding.codeInput.getText());
                TeenagerModeDiaryDetailViewModel teenagerModeDiaryDetailViewModel = verifyPhoneFragment.getPhoneViewModel().getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(teenagerModeDiaryDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new VerifyCodeJob(teenagerModeDiaryDetailViewModel, verifyCode).run(continuation));
                return;
        }
    }
}
