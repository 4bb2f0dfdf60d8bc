/*
 * Handles the result of an attempt to open a red packet. The inputs are an integer result code and
 * an error message. The loading indicator is hidden first. Code 1 launches OpenRedPacketTask on
 * the activity's lifecycle scope. Codes 600202, 600203 and 600204 update the packet image, the
 * stored VIP red-packet info and/or the packet status through ChatGroupCallback. Any other code
 * shows the error text as a toast. Throughout, whether currentStatus differs from targetStatus
 * picks the visitor image variant (they differ) or the VIP variant (they are equal).
 */
package app.chat.holder;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.message.ChatRedPacketViewModel;
import app.flags.RedPacketStatus;
import app.toast.ToastUtils;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RedPacketOpenCallback implements Function2 {

    public final ChatGroupCallback host;
    public final int currentStatus;
    public final int targetStatus;
    public final ImageView imageView;
    public final int redPacketId;
    public final int position;
    public final int amount;
    public final int count;

    public RedPacketOpenCallback(ChatGroupCallback host, int currentStatus, int targetStatus, ImageView imageView, int redPacketId, int position, int amount, int count) {
        this.host = host;
        this.currentStatus = currentStatus;
        this.targetStatus = targetStatus;
        this.imageView = imageView;
        this.redPacketId = redPacketId;
        this.position = position;
        this.amount = amount;
        this.count = count;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int intValue = (Integer) o;
        String err = (String) o2;
        // The message must be non-null even when the code is 1. Null throws here, before
        // hideLoading runs.
        Intrinsics.checkNotNullParameter(err, "err");
        ChatGroupCallback host = this.host;
        ((BaseActivity) host.activity).hideLoading();
        int currentStatus = this.currentStatus;
        int targetStatus = this.targetStatus;
        ImageView imageView = this.imageView;
        int redPacketId = this.redPacketId;
        int position = this.position;
        int amount = this.amount;
        int count = this.count;
        FragmentActivity activity = host.activity;
        // On code 1, the open work runs as a coroutine tied to the activity's lifecycle and is
        // cancelled if the activity is destroyed. No image or stored status is changed directly on
        // this path.
        if (intValue == 1) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenRedPacketTask(redPacketId, targetStatus, amount, count, position, host, currentStatus,
                            imageView, null));
        } else {
            ChatRedPacketViewModel viewModel = host.viewModel;
            if (intValue == 600202) {
                // Example: with currentStatus 2 and targetStatus 5, the visitor opened image is
                // shown, info is stored with 3, and the status becomes IS_OPEN. With both at 2,
                // the VIP packet image is shown, info is stored with 1, and the status becomes
                // GET_FINISH.
                if (currentStatus != targetStatus) {
                    imageView.setImageResource(R.mipmap.ic_visitor_opened_red_packet);
                    RedPacketStatus status = RedPacketStatus.IS_OPEN;
                    viewModel.insertVipRedPacketInfo(redPacketId, currentStatus, 3);
                    ChatGroupCallback.updateRedPacketStatus(redPacketId, status, targetStatus, position);
                } else {
                    imageView.setImageResource(R.mipmap.ic_vip_red_packet);
                    RedPacketStatus status = RedPacketStatus.GET_FINISH;
                    viewModel.insertVipRedPacketInfo(redPacketId, currentStatus, 1);
                    ChatGroupCallback.updateRedPacketStatus(redPacketId, status, targetStatus, position);
                }
            } else if (intValue == 600203) {
                // The image variant depends on the statuses. The stored value (2) and the
                // follow-up CanOpenRedPacketTask are the same in both cases.
                if (currentStatus != targetStatus) {
                    imageView.setImageResource(R.mipmap.ic_visitor_can_open_red_packet);
                } else {
                    imageView.setImageResource(R.mipmap.ic_vip_can_open_red_packet);
                }
                RedPacketStatus status = RedPacketStatus.CAN_OPEN;
                viewModel.insertVipRedPacketInfo(redPacketId, currentStatus, 2);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CanOpenRedPacketTask(redPacketId, targetStatus, amount, count, position, host, null));
            } else if (intValue == 600204) {
                // Only the status is updated. The image and the stored info are left as they were.
                ChatGroupCallback.updateRedPacketStatus(redPacketId, RedPacketStatus.CAN_OPEN, targetStatus, position);
            } else {
                // Every unlisted code, including 0 and negative values, ends here. The server's
                // error text is shown verbatim.
                ToastUtils.showToast(activity, err);
            }
        }
        return Unit.INSTANCE;
    }
}
