/*
 * Supplies one extra value, chosen by lambdaId. Id 0 returns the red_packet_timeout boolean from a
 * ChatCashRedPacketDetailActivity intent, defaulting to false. Any other id returns the "status"
 * int argument of a ScrapSheetListFragment.
 */
package app.message;

import android.os.BaseBundle;

import com.zhy.qianyan.ui.message.ChatCashRedPacketDetailActivity;
import app.scrap2.ScrapSheetListFragment;
import kotlin.jvm.functions.Function0;

public final class ExtraValueSupplier implements Function0 {
    public final int lambdaId;
    public final Object target;

    public ExtraValueSupplier(int i, Object obj) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return Boolean.valueOf(((ChatCashRedPacketDetailActivity) this.target).getIntent().getBooleanExtra("red_packet_timeout", false));
            default:
                BaseBundle arguments = ((ScrapSheetListFragment) this.target).getArguments();
                if (arguments != null) {
                    // A bundle without "status" yields 1. No bundle at all yields null, not the
                    // default.
                    return Integer.valueOf(arguments.getInt("status", 1));
                }
                return null;
        }
    }
}
