/*
 * Reports a failed gift red packet request by hiding the host activity's loading indicator and
 * toasting the error text.
 */
package app.chat.holder;

import app.toast.ToastUtils;

import com.zhy.qianyan.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 请求失败回调：关闭加载框并提示错误信息
 */
public final class ShowErrorCallback implements Function2 {
    public final GiftRedPacketHolder presenter;

    public ShowErrorCallback(GiftRedPacketHolder chatPage) {
        this.presenter = chatPage;
    }

    @Override
    public final Object invoke(Object c, Object e) {
        // The error code is unboxed but never used, so a null code or a null message throws before
        // the loading indicator is hidden.
        int code = (Integer) c;
        String err = (String) e;
        Intrinsics.checkNotNullParameter(err, "err");
        ((BaseActivity) presenter.getActivity()).hideLoading();
        ToastUtils.showToast(presenter.getActivity(), err);
        return Unit.INSTANCE;
    }
}
