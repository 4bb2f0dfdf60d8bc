/*
 * Returns one of two lazily computed values, chosen by kind. Kind 0 reads the group member limit
 * from a ChatRoomDetailActivity intent. Any other kind reports whether the current account may
 * delete the object shown in an ActionSheetFragment.
 */
package app.message;

import app.dialog2.ActionSheetFragment;
import app.signing.RequestSigner;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class GroupLimitSupplier implements Function0 {
    public final int _erasure;
    public final Object instance;

    public GroupLimitSupplier(int kind, Object obj) {
        this._erasure = kind;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this._erasure) {
            case 0:
                int i = ChatRoomDetailActivity.DEFAULT_VALUE;
                // The limit falls back to 300 when the intent has no group_member_limit extra.
                return Integer.valueOf(((ChatRoomDetailActivity) this.instance).getIntent().getIntExtra("group_member_limit", 300));
            default:
                ActionSheetFragment actionSheetFragment = (ActionSheetFragment) this.instance;
                List<Integer> list = ActionSheetFragment.deletableTypes;
                AccountEntity currentAccount = RequestSigner.currentAccount;
                boolean z;
                // Only guards may act on the deletable object types
                if (currentAccount != null) {
                    Integer isGuard = currentAccount.isGuard();
                    if (isGuard != null) {
                        z = true;
                        // The result is true only when isGuard is exactly 1 and the object type is
                        // in deletableTypes. For example, isGuard 1 with a type outside the list
                        // gives false.
                        if (isGuard.intValue() != 1 || !ActionSheetFragment.deletableTypes.contains(actionSheetFragment.getObjType())) {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    // Both a missing account and a null isGuard give false.
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }
}
