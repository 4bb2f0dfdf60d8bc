/*
 * Lazy supplier whose type code picks what it produces from the target: a countdown timer for a
 * seat view, the show_gift flag of a club info dialog, the result of calling a wrapped function,
 * or the max_number argument of a club search fragment.
 */
package app.ui.listener;

import android.os.BaseBundle;
import android.os.Bundle;

import app.dialog2.ClubInfoDialogFragment;

import com.zhy.qianyan.ui.club.ClubSearchFragment;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ClubArgumentSupplier implements Function0 {
    public final int type;
    public final Object target;

    public ClubArgumentSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        // Stays false when the dialog has no arguments or the key is absent.
        boolean showGift = false;
        Object obj = this.target;
        switch (this.type) {
            case 0:
                int i = ChatMCSeatView.SEAT_NONE;
                return new SeatCountdownTimer((ChatMCSeatView) obj);
            case 1:
                Bundle arguments = ((ClubInfoDialogFragment) obj).getArguments();
                if (arguments != null) {
                    showGift = arguments.getBoolean("show_gift");
                }
                return showGift;
            case 2:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            default:
                BaseBundle arguments2 = ((ClubSearchFragment) obj).getArguments();
                if (arguments2 != null) {
                    // getInt gives 0 for an absent key, which matches the value returned when
                    // there are no arguments at all.
                    return Integer.valueOf(arguments2.getInt("max_number"));
                }
                return 0;
        }
    }

}
