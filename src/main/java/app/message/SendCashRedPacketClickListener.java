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
        // Reads the daily limit from the activity at click time, after the init parameters have
        // set it; unclaimed packets go back after 24 hours, as the screen's notice says.
        new RedPacketTimeoutDialog(activity, activity.getDailyLimit(), "24").show();
        return Unit.INSTANCE;
    }
}
