/*
 * Three lazy factories share this Function0, picked by kind. Kind 0 builds a MineTalkPagingSource
 * over the view model's message repository. Kind 1 reads the im_id integer from a
 * RedPacketDialog's arguments. Any other kind runs a dismiss step for a GiveGiftFragment and
 * returns Unit.
 */
package app.message;

import android.os.Bundle;

import app.chat.sticker.RedPacketDialog;
import app.gift.DismissGiftOrVipCoroutine;
import app.gift.GiveGiftFragment;
import app.paging.MineTalkPagingSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
 * Function0 shared by three call sites, chosen by kind:
 * 0 creates the paging source, 1 reads the "im_id" argument (0 when absent),
 * otherwise starts dismissing the gift screen.
 */
public final class DelegatedProvider implements Function0 {

    /**
     * The kind fixes the expected type of target: MessageListViewModel for 0, RedPacketDialog for
     * 1, and GiveGiftFragment otherwise.
     */
    public final int kind;
    public final Object target;

    public DelegatedProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MessageListViewModel host = (MessageListViewModel) this.target;
                // A fresh source is returned on every call, because an invalidated paging source
                // cannot be reused.
                return new MineTalkPagingSource(host.getMessageRepository());
            }
            case 1: {
                RedPacketDialog host = (RedPacketDialog) this.target;
                Bundle bundle = host.getArguments();
                // Missing arguments give 0, and Bundle.getInt also returns 0 when the arguments
                // lack the im_id key.
                int id = bundle != null ? bundle.getInt("im_id") : 0;
                return id;
            }
            default: {
                GiveGiftFragment host = (GiveGiftFragment) this.target;
                new DismissGiftOrVipCoroutine(host).invokeSuspend();
                return Unit.INSTANCE;
            }
        }
    }
}
