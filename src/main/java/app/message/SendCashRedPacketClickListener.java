package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.SendCashRedPacketActivity;

import app.dialog.RedPacketTimeoutDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that shows the red packet timeout dialog.
 */
public final class SendCashRedPacketClickListener implements Function1 {

    public final SendCashRedPacketActivity activity;

    public SendCashRedPacketClickListener(SendCashRedPacketActivity sendCashRedPacketActivity) {
        this.activity = sendCashRedPacketActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        SendCashRedPacketActivity activity = this.activity;
        // Reads selectedTimeout and timeoutOptions from the activity at click time, not at
        // construction, so later changes to either are picked up.
        new RedPacketTimeoutDialog(activity, activity.selectedTimeout, activity.timeoutOptions).show();
        return Unit.INSTANCE;
    }
}
