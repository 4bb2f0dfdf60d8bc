/*
 * Handles a failed share from CreateGroupChatActivity: it hides loading and toasts the error code
 * and message after a "share failed" prefix. For example, (3, "timeout") produces 分享失败：3，timeout.
 */
package app.message;

import app.toast.ToastUtils;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ShareFailureCallback implements Function2 {
    public final CreateGroupChatActivity activity;

    public ShareFailureCallback(CreateGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int intValue = ((Integer) p0).intValue();
        String err = (String) p1;
        int i = CreateGroupChatActivity.DEFAULT_FLAGS;
        // A null message makes this Kotlin check throw before loading is hidden.
        Intrinsics.checkNotNullParameter(err, "err");
        BaseActivity baseActivity = this.activity;
        baseActivity.hideLoading();
        ToastUtils.showToast(baseActivity, "分享失败：" + intValue + "，" + err);
        return Unit.INSTANCE;
    }
}
