/*
 * Touch listener that returns true for every event, which marks each touch as consumed, so the
 * view's own onTouchEvent is not called.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int seatIndex = ChatMCSeatGiveGiftView.DEFAULT_SEAT_INDEX;
        return true;
    }
}
