/*
 * Click listener whose variant picks the action on its target. 0 opens the create-group-chat route
 * from a GroupChatListActivity, with a result callback. 1 closes the seat switch through an
 * MCPanel's module proxy. Any other value enables an AccountCancellationActivity's action button
 * only while its check box is checked.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.GroupChatListActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationActivity;

import app.mc.MCPanel;
import app.mc.MCPanelListener;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import app.ui.binding.WebPageBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GroupActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public GroupActionClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                int i = GroupChatListActivity.DEFAULT_VALUE;
                Request router = DRouter.build("qianyan://app/app/create_group_chat");
                GroupChatListActivity groupChatListActivity = (GroupChatListActivity) target;
                // The GroupChatResultCallback is bound to the same activity, so the route's result
                // comes back to this list.
                router.start(groupChatListActivity, new GroupChatResultCallback(groupChatListActivity));
                return;
            case 1:
                MCPanel mCPanel = (MCPanel) target;
                ((MCPanelListener) mCPanel.getContainer().getModuleProxy()).closeSeatSwitch();
                return;
            default:
                AccountCancellationActivity accountCancellationActivity = (AccountCancellationActivity) target;
                WebPageBinding webPageBinding = accountCancellationActivity.binding;
                // A null binding throws Kotlin's uninitialized-property exception, reported under
                // the name mBinding.
                if (webPageBinding != null) {
                    // The button follows the check box state at click time, e.g. unchecked
                    // disables it.
                    boolean isChecked = webPageBinding.checkBox.isChecked();
                    webPageBinding.actionButton.setEnabled(isChecked);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
        }
    }
}
