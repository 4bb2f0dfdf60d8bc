/*
 * Price selection callback for a MireRenDialog. The position argument is ignored, a charge event
 * with a fixed label is reported first, and then the dialog's price info is updated from the
 * chosen VipPrice.
 */
package mireren;

import com.zhy.qianyan.core.data.model.VipPrice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PriceSelectListener implements Function2<Integer, VipPrice, Unit> {

    public final MireRenDialog dialog;

    public PriceSelectListener(MireRenDialog mireRenDialog) {
        this.dialog = mireRenDialog;
    }

    @Override
    public final Unit invoke(Integer obj, VipPrice item) {
        MireRenDialog mireRenDialog = this.dialog;
        mireRenDialog.reportChargeEvent("选择价格");
        mireRenDialog.updatePriceInfo(item);
        return Unit.INSTANCE;
    }
}
