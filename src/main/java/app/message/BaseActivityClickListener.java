/*
 * Click handler bound to a BaseActivity and a case number; onClick casts the activity to the
 * subclass that case expects. Kind 0 starts the Alipay binding coroutine. Any other kind routes to
 * the group chat detail page for the activity's current session and passes a
 * GroupConversationResultCallback for the outcome.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.BindingAlipayActivity;
import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BaseActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity a = this.activity;
        switch (kind) {
            case 0:
            {
                BindingAlipayActivity activity = (BindingAlipayActivity) a;
                // An empty account string skips the launch entirely. Otherwise the coroutine runs
                // on the IO dispatcher inside the activity's lifecycle scope, so it is cancelled
                // when that lifecycle is destroyed.
                if (activity.getAlipayAccount().length() != 0) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> app.message.BindAlipayAuthCoroutineKt.BindAlipayAuthCoroutine(activity, continuation));
                }
                break;
            }
            default:
            {
                int i = GroupConversationActivity.UNSET_VALUE;
                GroupConversationActivity activity = (GroupConversationActivity) a;
                activity.getClass();
                Request request =
                        DRouter.build("qianyan://app/app/group_chat_detail")
                                .putExtra("session_id", activity.getSessionId());
                // request.start uses the activity as the launch context and this callback as the
                // listener for the routed page's result.
                GroupConversationResultCallback callback =
                        new GroupConversationResultCallback(activity);
                request.start(
                        activity, callback);
                break;
            }
        }
    }
}
