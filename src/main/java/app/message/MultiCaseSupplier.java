package app.message;

import android.animation.ObjectAnimator;
import android.os.BaseBundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.core.utils.DeviceInfoUtils;
import com.zhy.qianyan.ui.message.GroupChatListActivity;
import com.zhy.qianyan.view.scrap.panel.StickerLayerToolsView;

import mireren.MireRenDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 retries the group list. Kind 1 builds a slide-out animator for a sticker tools view. Any
 * other kind reads the VIP month count.
 */
public final class MultiCaseSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MultiCaseSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = target;
        switch (kind) {
            case 0: {
                int defaultValue = GroupChatListActivity.DEFAULT_VALUE;
                ((GroupChatListActivity) obj).getGroupAdapter().retry();
                return Unit.INSTANCE;
            }
            case 1: {
                StickerLayerToolsView stickerLayerToolsView = (StickerLayerToolsView) obj;
                // The animator goes from 0 to the screen width. For example, on a 1080 px screen
                // the panel ends 1080 px to the right, after 300 ms. It is returned unstarted.
                // Its only child is the inflated tools layout.
                ConstraintLayout root = (ConstraintLayout) stickerLayerToolsView.getChildAt(0);
                // Slides the tools panel out to the right over the full screen width
                return ObjectAnimator.ofFloat(root, "translationX", new float[]{0.0f, DeviceInfoUtils.INSTANCE.getScreenWidthInPx()}).setDuration(300L);
            }
            default: {
                MireRenDialog vipPayFragment = (MireRenDialog) obj;
                BaseBundle arguments = vipPayFragment.getArguments();
                // With no arguments bundle the result is null. A bundle without "month" gives 0,
                // so callers must handle both cases.
                if (arguments != null) {
                    return Integer.valueOf(arguments.getInt("month", 0));
                }
                return null;
            }
        }
    }
}
