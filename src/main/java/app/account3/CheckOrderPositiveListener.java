package app.account3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mireren.CheckMireRenData;

/**
 * A button of VipFragment's "paid last time" dialog: each call re-runs checkVipOrder with the
 * captured order, as mireren.VipDataLoader does for MireRenDialog.
 */
public final class CheckOrderPositiveListener implements Function0 {

    public final VipFragment fragment;

    public final CheckMireRenData order;

    public CheckOrderPositiveListener(VipFragment vipFragment, CheckMireRenData checkMireRenData) {
        this.fragment = vipFragment;
        this.order = checkMireRenData;
    }

    @Override
    public final Object invoke() {
        this.fragment.getVipViewModel().checkVipOrder(this.order);
        return Unit.INSTANCE;
    }
}
