/*
 * Single-argument callback, dispatched by kind, for a PermissionFragment host. Kind 0 passes an
 * Integer to FriendListFragment.updateTitle. Any other kind handles an account update in a
 * VipPurchaseFragment by showing the first recommended price. The holder must be the subclass its
 * kind casts to.
 */
package app.message;

import app.gift.VipPurchaseFragment;
import app.paging2.PermissionFragment;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.VipPrice;
import com.zhy.qianyan.ui.message.FriendListFragment;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VipPriceHandler implements Function1 {
    public final int kind;
    public final PermissionFragment holder;

    public VipPriceHandler(PermissionFragment permissionFragment, int kind) {
        this.kind = kind;
        this.holder = permissionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        switch (kind) {
            case 0:
                int intValue = (Integer) obj;
                ((FriendListFragment) holder).updateTitle(intValue);
                return Unit.INSTANCE;
            default:
                AccountEntity accountEntity = (AccountEntity) obj;
                // A null account skips the price update entirely.
                if (accountEntity != null) {
                    VipPurchaseFragment vipPurchaseFragment = (VipPurchaseFragment) holder;
                    // Select the first recommended price
                    Iterator it = vipPurchaseFragment.getAdapter().getPrices().iterator();
                    // Stops at the first match, so for recommend flags [0, 1, 1] the second price
                    // is chosen. Reaching the end sets obj2 to null.
                    while (true) {
                        if (it.hasNext()) {
                            obj2 = it.next();
                            if (((VipPrice) obj2).getRecommend() == 1) {
                                break;
                            }
                        } else {
                            obj2 = null;
                            break;
                        }
                    }
                    VipPrice vipPrice = (VipPrice) obj2;
                    // With no recommended price, the price view is left unchanged.
                    if (vipPrice != null) {
                        vipPurchaseFragment.updatePriceView(vipPrice);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
