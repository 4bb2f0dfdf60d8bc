/*
 * Handles the result code of a VIP red packet verify. It always dismisses loading first and then
 * branches on the code. Code 1 launches a share result step. Codes 600201 to 600203 set the icon
 * and store status 3, 1 or 2 for the packet, then either redraw it as opened or launch a follow-up
 * step. Any other code shows err as a toast. Lifecycle launches wait until the activity is
 * started.
 */
package app.chat.holder;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhy.qianyan.ui.base.BaseActivity;

import app.flags.RedPacketStatus;
import app.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwnerKt;

public final class VipRedPacketOpenCallback implements Function2<Integer, String, Object> {
    public final SendVipRedMessageItemProvider adapter;
    public final int index;
    public final int selfId;
    public final ImageView imageView;
    public final int id;
    public final int type;
    public final BaseViewHolder holder;
    public final int amount;
    public final int count;

    public VipRedPacketOpenCallback(SendVipRedMessageItemProvider sendVipRedMessageItemProvider, int index, int selfId, ImageView imageView, int id, int type, BaseViewHolder baseViewHolder, int amount, int count) {
        this.adapter = sendVipRedMessageItemProvider;
        this.index = index;
        this.selfId = selfId;
        this.imageView = imageView;
        this.id = id;
        this.type = type;
        this.holder = baseViewHolder;
        this.amount = amount;
        this.count = count;
    }

    @Override
    public Unit invoke(Integer code, String err) {
        ((BaseActivity) adapter.activity).dismissLoading();
        // The stored values 3, 1 and 2 match the statuses the binders read back from
        // getRedPacketStatus.
        switch (code) {
            case 1:
                LifecycleOwnerKt.getLifecycleScope(adapter.activity).launchWhenStarted(new ShareResultObserver(id, selfId, amount, count, type, adapter, index, imageView, null));
                return Unit.INSTANCE;
            case 600201:
                // Comparing index with selfId picks between two image resources, the same test the
                // binders use to choose the view.
                if (index != selfId) {
                    imageView.setImageResource(2131689560);
                } else {
                    imageView.setImageResource(2131689709);
                }
                // This records status 3, the value VipRedPacketBinder maps to IS_OPEN, and the
                // next line applies that same update here.
                adapter.viewModel.insertVipRedPacketInfo(id, index, 3);
                SendVipRedMessageItemProvider.updateRedPacketView(id, RedPacketStatus.IS_OPEN, selfId, type);
                return Unit.INSTANCE;
            case 600202:
                if (index != selfId) {
                    imageView.setImageResource(2131689559);
                } else {
                    imageView.setImageResource(2131689708);
                }
                adapter.viewModel.insertVipRedPacketInfo(id, index, 1);
                LifecycleOwnerKt.getLifecycleScope(adapter.activity).launchWhenStarted(new ShareImageProvider(id, selfId, amount, count, type, adapter, null));
                return Unit.INSTANCE;
            case 600203:
                // Unlike the other codes, this case looks the view up again from the holder by id
                // instead of using the imageView field.
                if (index != selfId) {
                    ((ImageView) holder.getView(2131297174)).setImageResource(2131689562);
                } else {
                    ((ImageView) holder.getView(2131297189)).setImageResource(2131689711);
                }
                adapter.viewModel.insertVipRedPacketInfo(id, index, 2);
                LifecycleOwnerKt.getLifecycleScope(adapter.activity).launchWhenStarted(new PrivacyRepository(id, selfId, amount, count, type, adapter, null));
                return Unit.INSTANCE;
            default:
                // Unmatched codes leave the views and stored info untouched; err is shown as
                // given.
                ToastUtils.showToast(adapter.activity, err);
                return Unit.INSTANCE;
        }
    }
}
