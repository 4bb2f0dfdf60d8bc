/*
 * Packs click handlers chosen by type. Type 0 flips the login fragment's phone login flag and
 * refreshes its views. Type 1 opens the cash red packet detail page with values read from the red
 * packet dialog and then dismisses the dialog.
 */
package app.login;

import android.view.View;

import app.chat.sticker.RedPacketDialog2;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

import com.zhy.qianyan.ui.login.LoginFragment;

public final class ToggleClickAction implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ToggleClickAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) target;
                // The flag is flipped before updatePasswordVisibility runs, so that method sees
                // the new value.
                loginFragment.getViewModel().phoneLoginShown = !loginFragment.getViewModel().phoneLoginShown;
                loginFragment.updatePasswordVisibility();
                return;
            case 1:
                RedPacketDialog2 redPacketDialog2 = (RedPacketDialog2) target;
                Request routeBuilder = DRouter.build("qianyan://app/app/chat_cash_red_packet_detail")
                        .putExtra("send_user", redPacketDialog2.getPacketId()).putExtra("red_packet_id", redPacketDialog2.sender.getValue());
                // The state value is unboxed as a Number, so a null state throws here; status 2
                // sends true as the timeout extra and any other status sends false.
                int status = ((Number) redPacketDialog2.state.getValue()).intValue();
                routeBuilder.putExtra("red_packet_timeout",
                        status == 2).putExtra("im_type", redPacketDialog2.getRemaining()).putExtra("total_amount", redPacketDialog2.getTotal())
                        .putExtra("total_count", redPacketDialog2.getAmount()).putExtra("title", redPacketDialog2.emptyText.getValue()).start(null, null);
                // Dismissed only after the route has been started.
                redPacketDialog2.dismiss();
                return;
            default:
                // No caller builds another kind: the merged lambda's other case named a class that
                // the program does not hold.
                return;
        }
    }
}
