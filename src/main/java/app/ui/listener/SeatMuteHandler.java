/*
 * Boolean callback that redraws a seat's avatar from the stored chat user, passing false and then
 * the negated flag, the same call as type 0 of SeatImageLoader.
 */
package app.ui.listener;

import com.zhy.qianyan.view.chatmc.ChatMCSeatView;

import app.user.ChatUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeatMuteHandler implements Function1<Object, Unit> {
    public final ChatMCSeatView seatView;
    public final ChatUser user;

    public SeatMuteHandler(ChatMCSeatView chatMCSeatView, ChatUser chatUser) {
        this.seatView = chatMCSeatView;
        this.user = chatUser;
    }

    @Override // Function1
    public final Unit invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.seatView.binding.avatarView.setAvatarFromCompact(this.user, false, !booleanValue);
        return Unit.INSTANCE;
    }
}
