/*
 * Function0 chosen by kind. Kind 0 returns the ShareImage stored under "share_image" in a share
 * dialog's arguments. Any other kind refreshes a BlackListActivity's adapter and returns Unit.
 */
package app.dialog2;

import com.zhy.qianyan.ui.setting.black.BlackListActivity;
import com.zhy.qianyan.utils.share.ShareImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareImageSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ShareImageSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // requireArguments throws when the fragment has no arguments; a missing key gives
                // null.
                return (ShareImage) ((ShareDialogFragment) target).requireArguments().getParcelable("share_image");
            default:
                ((BlackListActivity) target).getAdapter().refresh();
                return Unit.INSTANCE;
        }
    }
}
