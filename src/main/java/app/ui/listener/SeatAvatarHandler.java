package app.ui.listener;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;

import Bb.Function1;
import nb.Unit;

public final class SeatAvatarHandler implements Function1 {
    public final AccountEntity account;
    public final ChatMCSeatView seatView;

    public SeatAvatarHandler(ChatMCSeatView chatMCSeatView, AccountEntity accountEntity) {
        this.seatView = chatMCSeatView;
        this.account = accountEntity;
    }

    @Override // Bb.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AvatarView.setAvatarFromEntity$default(this.seatView.binding.avatarView, this.account, !booleanValue, false, 8);
        return Unit.INSTANCE;
    }
}
