/*
 * Runs one of four lazily invoked actions, picked by the kind given at construction, and casts the
 * stored instance to the type that branch needs. Kind 0 returns a member count from the activity's
 * intent. Kind 1 returns a new MessageTopAdapter bound to the fragment's activity. Kind 2 and
 * every other kind only cause side effects and return Unit.
 */
package app.message;

import adapter.MessageTopAdapter;
import androidx.fragment.app.FragmentActivity;
import app.club.ClubMyFragment;
import app.dialog2.ActionSheetFragment;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomSupplier implements Function0 {
    public final int _erasure;
    public final Object instance;

    public ChatRoomSupplier(int kind, Object obj) {
        this._erasure = kind;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this._erasure) {
            case 0:
                int i = ChatRoomDetailActivity.DEFAULT_VALUE;
                // If the intent has no group_member_count extra, the count is 0.
                return Integer.valueOf(((ChatRoomDetailActivity) this.instance).getIntent().getIntExtra("group_member_count", 0));
            case 1:
                MessageFragment messageFragment = (MessageFragment) this.instance;
                FragmentActivity requireActivity = messageFragment.requireActivity();
                // requireActivity throws when the fragment is not attached, so this branch may
                // only run while it is attached.
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                return new MessageTopAdapter(requireActivity);
            case 2:
                List<Integer> list = ActionSheetFragment.deletableTypes;
                ((ActionSheetFragment) this.instance).showCommonCloseDialog(0);
                return Unit.INSTANCE;
            default:
                ((ClubMyFragment) this.instance).getClubAdapter().retry();
                return Unit.INSTANCE;
        }
    }
}
