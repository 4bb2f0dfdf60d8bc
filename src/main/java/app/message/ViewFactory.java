/*
 * Supplier whose mode selects the owner's type and what is built from it. It returns a boolean
 * computed from FriendListFragment's user id, a new emoticon paging source, or a bag adapter
 * chosen by tab position.
 */
package app.message;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.message.FriendListFragment;

import app.bag.BagRecordFragment;
import app.chat.sticker.ChatStickerViewModel;
import app.bag.adapter.BagGiftAdapter;
import app.bag.adapter.GiftLogAdapter;
import app.paging.MineEmoticonPagingSource;
import app.signing.RequestSigner;
import kotlin.jvm.functions.Function0;

public final class ViewFactory implements Function0 {
    public final int mode;
    public final Object owner;

    public ViewFactory(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                FriendListFragment friendListFragment = (FriendListFragment) this.owner;
                RequestSigner requestSigner = RequestSigner.INSTANCE;
                AccountEntity accountEntity = RequestSigner.currentAccount;
                // True when the current account's id equals the fragment's user id, or when that
                // id is 0. For example, account 12 with id 12 gives true, no account with id 0
                // gives true, and account 12 with id 5 gives false.
                return Boolean.valueOf(accountEntity != null && accountEntity.getUserId() == ((Number) friendListFragment.userId.getValue()).intValue()
                        || ((Number) friendListFragment.userId.getValue()).intValue() == 0);
            case 1:
                return new MineEmoticonPagingSource(((ChatStickerViewModel) this.owner).getMessageRepository());
            default:
                // Tab 0 gets a BagGiftAdapter, and every other position, including negative ones,
                // gets a GiftLogAdapter.
                if (((BagRecordFragment) this.owner).getTabPosition() == 0) {
                    return new BagGiftAdapter();
                }
                return new GiftLogAdapter();
        }
    }
}
