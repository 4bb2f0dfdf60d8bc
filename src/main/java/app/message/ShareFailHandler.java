/*
 * Share-failure callback for the group creation screen: it hides the loading indicator first, then
 * shows a toast with the error code and text.
 */
package app.message;

import app.toast.ToastUtils;
import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.CreateGroupChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ShareFailHandler implements Function2 {

    public final CreateGroupChatActivity activity;

    public ShareFailHandler(CreateGroupChatActivity createGroupChatActivity) {
        this.activity = createGroupChatActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String err = (String) obj2;
        // The code must be a non-null Integer; unboxing null throws before loading is hidden.
        int code = (Integer) obj;
        int i = CreateGroupChatActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(err, "err");

        BaseActivity activity = this.activity;
        activity.hideLoading();
        // For example, code 3 and err "busy" give the failure prefix followed by 3，busy.
        ToastUtils.showToast(activity, "分享失败：" + code + "，" + err);

        return Unit.INSTANCE;
    }
}
