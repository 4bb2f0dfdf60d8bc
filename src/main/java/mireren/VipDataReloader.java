/*
 * Same body as VipDataLoader: it passes the stored CheckMireRenData to checkVipOrder on the
 * dialog's view model and returns Unit.
 */
package mireren;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VipDataReloader implements Function0 {

    public final MireRenDialog dialog;

    public final CheckMireRenData order;

    public VipDataReloader(MireRenDialog mireRenDialog, CheckMireRenData checkMireRenData) {
        this.dialog = mireRenDialog;
        this.order = checkMireRenData;
    }

    @Override
    public final Object invoke() {
        this.dialog.getViewModel().checkVipOrder(this.order);
        return Unit.INSTANCE;
    }
}
