/*
 * Three-argument callback that unboxes a boolean and two integers and returns Unit; a null or
 * wrongly typed argument throws.
 */
package app.ui.listener;

import com.zhy.qianyan.view.chatmc.ChatMCSeatView;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class SeatStateHandler implements Function3 {
    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int intValue = ((Integer) obj2).intValue();
        int intValue2 = ((Integer) obj3).intValue();
        int i = ChatMCSeatView.SEAT_NONE;
        return Unit.INSTANCE;
    }
}
