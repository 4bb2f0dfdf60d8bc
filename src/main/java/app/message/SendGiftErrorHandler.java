/*
 * Error callback that takes a numeric code and an error string and shows both in a toast on the
 * stored activity.
 */
package app.message;

import android.app.Activity;
import app.toast.ToastUtils;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SendGiftErrorHandler implements Function2 {

    public final Activity activity;

    public SendGiftErrorHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = GroupConversationActivity.UNSET_VALUE;
        Intrinsics.checkNotNullParameter((String) obj2, "err");

        // For example, code 500 and err "timeout" give the fixed prefix followed by (500):timeout.
        ToastUtils.showToast(activity, "发送礼物红包失败(" + ((Number) obj).intValue() + "):" + ((String) obj2));

        return Unit.INSTANCE;
    }
}
