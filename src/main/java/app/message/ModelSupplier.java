/*
 * Lazily runs one of two branches, chosen by kind. Kind 0 returns a new MyGroupPagingSource over a
 * GroupChatListViewModel's message repository. Any other kind asks a ClubSettingsFragment's club
 * view model to edit the chat for its club key, then returns Unit.
 */
package app.message;

import app.chat.sticker.ClubSettingsFragment;
import app.paging.MyGroupPagingSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModelSupplier implements Function0 {
    public final int kind;

    public final Object instance;

    public ModelSupplier(int i, Object obj) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object instance = this.instance;
        switch (i) {
            case 0:
                return new MyGroupPagingSource(((GroupChatListViewModel) instance).getMessageRepository());
            default:
                ClubSettingsFragment clubSettingsFragment = (ClubSettingsFragment) instance;
                clubSettingsFragment.getClubViewModel().editChat(clubSettingsFragment.clubKey, null, null, 0);
                return Unit.INSTANCE;
        }
    }
}
