package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.SendCashRedPacketActivity;

import app.dialog.RedPacketTimeoutDialog;

/**
 * Click handler that shows the red packet timeout dialog.
 */
public final class SendCashRedPacketClickListener implements Bb.l_2 {

    public final SendCashRedPacketActivity activity;

    public SendCashRedPacketClickListener(SendCashRedPacketActivity sendCashRedPacketActivity) {
        this.activity = sendCashRedPacketActivity;
    }

    @Override
    public final Object m(Object obj) {
        View it = (View) obj;
        Cb.n_2.f(it, "it");
        SendCashRedPacketActivity activity = this.activity;
        // Reads selectedTimeout and timeoutOptions from the activity at click time, not at
        // construction, so later changes to either are picked up.
        new RedPacketTimeoutDialog(activity, activity.selectedTimeout, activity.timeoutOptions).show();
        return nb.s_2.a;
    }
}
