/*
 * When invoked, asks the MireRenDialog's view model to run checkVipOrder on the stored
 * CheckMireRenData, then returns Unit.
 */
package mireren;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VipDataLoader implements Function0 {

    public final MireRenDialog dialog;

    public final CheckMireRenData order;

    public VipDataLoader(MireRenDialog mireRenDialog, CheckMireRenData checkMireRenData) {
        this.dialog = mireRenDialog;
        this.order = checkMireRenData;
    }

    @Override
    public final Object invoke() {
        this.dialog.getViewModel().checkVipOrder(this.order);
        return Unit.INSTANCE;
    }
}
