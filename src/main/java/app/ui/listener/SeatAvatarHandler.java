/*
 * Boolean callback that redraws a seat's avatar from the stored account. It passes the negated
 * flag as the first of three options and fixed true and false values for the other two, leaving
 * their meaning to AvatarView.setAvatarFromEntity.
 */
package app.ui.listener;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.chatmc.ChatMCSeatView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class SeatAvatarHandler implements Function1<Object, Unit> {
    public final AccountEntity account;
    public final ChatMCSeatView seatView;

    public SeatAvatarHandler(ChatMCSeatView chatMCSeatView, AccountEntity accountEntity) {
        this.seatView = chatMCSeatView;
        this.account = accountEntity;
    }

    @Override // Function1
    public final Unit invoke(Object obj) {
        // A null argument throws NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AvatarView.setAvatarFromEntity(this.seatView.binding.avatarView, this.account, !booleanValue, true, false);
        return Unit.INSTANCE;
    }
}
