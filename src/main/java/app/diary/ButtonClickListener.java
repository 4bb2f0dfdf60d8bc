/*
 * Routes button clicks by kind. Kind 0 retries the gift log paging, and kind 1 opens the red
 * packet detail for the dialog's current status. Any other kind navigates away from the
 * verify-password screen using a fixed action id.
 */
package app.diary;

import android.view.View;
import app.chat.sticker.RedPacketDetailDialog;
import app.navigation.NavigationHelper;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.diary.GiftLogListActivity;
import com.zhy.qianyan.ui.teenager.password.VerifyPasswordFragment;
import androidx.navigation.ActionOnlyNavDirections;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int i = GiftLogListActivity.ZERO;
                ((GiftLogListActivity) obj).getPagingViewModel().retry();
                return;
            case 1:
                RedPacketDetailDialog redPacketDetailDialog = (RedPacketDetailDialog) obj;
                // The packet status is read when the button is clicked, not when the listener is
                // built.
                redPacketDetailDialog.navigateToDetail(redPacketDetailDialog.getPacketStatus());
                return;
            default:
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(2131296344);
                // Forgot password: from the password step on to the SMS code step, once.
                NavigationHelper.navigate((VerifyPasswordFragment) obj, R.id.verifyPasswordFragment, directions);
                return;
        }
    }

    public ButtonClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
