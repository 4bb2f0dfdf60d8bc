/*
 * Handles a failed vote request for a topic PK item by error code. A balance shortfall shows a
 * recharge prompt and opens the coin charge dialog; any other code hides the loading indicator and
 * shows the server's message.
 */
package app.chat.holder;

import app.flags.ChargeDialogHelper;
import app.toast.ToastUtils;

import com.zhy.qianyan.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/*
 * 投票请求失败回调
 * 错误码560300表示账户余额不足，需要打开充值
 */
public final class CashRechargeErrorCallback implements Function2 {

    public final TopicPkItemProvider host;

    public CashRechargeErrorCallback(TopicPkItemProvider host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object c, Object e) {
        int code = (Integer) c;
        String err = (String) e;
        Intrinsics.checkNotNullParameter(err, "err");
        // Only the other branch calls hideLoading; this branch leaves the loading indicator as it
        // is.
        if (code == 560300) {
            // 余额不足，打开充值
            ToastUtils.showToast(host.getActivity(), "账户余额不足，请充值~");
            ChargeDialogHelper.showCoinChargeDialog(host.getActivity(), "12");
        } else {
            ((BaseActivity) host.getActivity()).hideLoading();
            ToastUtils.showToast(host.getActivity(), err);
        }
        return Unit.INSTANCE;
    }
}
