package app.chat.sticker;

import android.os.BaseBundle;

import app.gift.GiveGiftOrVipDialogFragment;
import Wc.LifecycleScopes;
import app.paging2.PagingLoadStateAdapter;

/**
 * Type 0 launches work on a ShareDialog target. Type 1 reads group_id from a
 * GiveGiftOrVipDialogFragment. Any other type retries a PagingLoadStateAdapter.
 */
public final class GroupActions implements Bb.a_2 {
    public final int type;
    public final Object target;

    public GroupActions(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object c() {
        switch (this.type) {
            case 0:
                ShareDialog shareDialog = (ShareDialog) this.target;
                LifecycleScopes.scopeOf(shareDialog).launch(new SendSuccessDismissE(shareDialog, null));
                return nb.s_2.a;
            case 1:
                BaseBundle bundle = ((GiveGiftOrVipDialogFragment) this.target).getArguments();
                String string = bundle != null ? bundle.getString("group_id") : null;
                // A missing bundle or key yields the empty string, never null.
                return string == null ? "" : string;
            default:
                ((PagingLoadStateAdapter) this.target).onRetry.c();
                return nb.s_2.a;
        }
    }
}
