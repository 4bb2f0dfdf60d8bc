/*
 * Packs three click handlers chosen by type. Type 0 finishes the login fragment's activity, and
 * any type other than 0 or 1 dismisses an exit menu fragment. Type 1 runs on the cash red packet
 * send screen and checks that the Alipay app is installed and enabled. It picks the note text or
 * its hint, gathers amount, count, device id and chat ids, and launches a coroutine in the view
 * model's scope that creates the Alipay red packet order.
 */
package app.login;

import android.view.View;


import app.device.DeviceIdProvider;
import app.message.ChatRedPacketViewModel;
import app.message.CreateAlipayRedPacketOrderRunnerKt;
import app.toast.ToastUtils;
import app.ui.binding.ActivitySendCashRedPacketBinding;

import club.ui.ExitMenuFragment;
import club.ui.ScrapUtil;

import com.zhy.qianyan.ui.login.LoginFragment;
import com.zhy.qianyan.ui.message.SendCashRedPacketActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;

public final class ViewClickAction implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ((LoginFragment) target).requireActivity().finish();
                return;
            case 1:
                SendCashRedPacketActivity sendCashRedPacketActivity = (SendCashRedPacketActivity) target;
                Intrinsics.checkNotNullParameter(sendCashRedPacketActivity, "context");
                Object enabledResult;
                try {
                    // getApplicationInfo throws when the package is not installed, and the
                    // throwable becomes a Result failure.
                    enabledResult = Boolean.valueOf(sendCashRedPacketActivity.getPackageManager().getApplicationInfo("com.eg.android.AlipayGphone", 0).enabled);
                } catch (Throwable throwable) {
                    enabledResult = ResultKt.createFailure(throwable);
                }
                // A failure maps to null and null to false, so a missing app and a disabled app
                // both stop the click with a toast.
                Boolean enabled = (Boolean) (enabledResult instanceof kotlin.Result.Failure ? null : enabledResult);
                if (!(enabled != null ? enabled.booleanValue() : false)) {
                    ToastUtils.showToast(sendCashRedPacketActivity, "您还未安装支付宝客户端~");
                    return;
                }
                ActivitySendCashRedPacketBinding sendCashRedPacketBinding = sendCashRedPacketActivity.mBinding;
                if (sendCashRedPacketBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                String readText = ScrapUtil.getTrimmedText(sendCashRedPacketBinding.noteInput);
                // An empty note after trimming falls back to the input's hint text; for example, a
                // note of three spaces sends the hint.
                if (readText.length() == 0) {
                    ActivitySendCashRedPacketBinding sendCashRedPacketBinding2 = sendCashRedPacketActivity.mBinding;
                    if (sendCashRedPacketBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    readText = sendCashRedPacketBinding2.noteInput.getHint().toString();
                }
                ChatRedPacketViewModel chatRedPacketViewModel = sendCashRedPacketActivity.getViewModel();
                int amount = (int) sendCashRedPacketActivity.getAmount();
                int count = sendCashRedPacketActivity.getCount();
                String deviceId = DeviceIdProvider.getDeviceId(sendCashRedPacketActivity);
                int imType = sendCashRedPacketActivity.getImType();
                int imId = sendCashRedPacketActivity.getImId();
                Intrinsics.checkNotNullParameter(readText, "content");
                // Copied into a new local because readText is reassigned above, and the lambda can
                // only capture an effectively final variable.
                String content = readText;
                // The order request runs in the view model's scope, so it is not tied to this
                // click or to the view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(chatRedPacketViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CreateAlipayRedPacketOrderRunnerKt.createAlipayRedPacketOrderRunner(chatRedPacketViewModel, imType, imId, deviceId, content, amount, count, continuation));
                return;
            default:
                ((ExitMenuFragment) target).dismiss();
                return;
        }
    }
}
