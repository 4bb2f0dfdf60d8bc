package app.ui.listener;

import com.zhy.qianyan.view.chatmc.ChatMCSeatView;

import app.user.UserInfo3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeatMuteHandler implements Function1<Object, Unit> {
    public final ChatMCSeatView seatView;
    public final UserInfo3 user;

    public SeatMuteHandler(ChatMCSeatView chatMCSeatView, UserInfo3 chatUser) {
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
