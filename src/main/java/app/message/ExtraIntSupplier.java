package app.message;

import com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity;

import kotlin.jvm.functions.Function0;

/**
 * Reads an int extra of the starting intent. Kind 0: the IM id ("im_id") a
 * ChatGiftRedPacketDetailActivity shows the red packet of; 0 when absent.
 */
public final class ExtraIntSupplier implements Function0<Integer> {
    public final int kind;
    public final Object target;

    public ExtraIntSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Integer invoke() {
        return ((ChatGiftRedPacketDetailActivity) target).getIntent().getIntExtra("im_id", 0);
    }
}
