/*
 * Acts on the stored info for a VIP red packet. With a record, it hides loading and redraws the
 * packet as opened for status 3 or finished for status 1; for status 2 it launches a timeout step
 * in the activity's lifecycle scope. With no record, it picks the icon view for this row and
 * starts a verify coroutine in the view model scope, passing a RedPacketOpenCallback to receive
 * the result.
 */
package app.chat.holder;

import android.widget.ImageView;

import androidx.lifecycle.ViewModelKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity;
import com.zhy.qianyan.ui.base.BaseActivity;

import app.flags.RedPacketStatus;
import app.message.ChatRedPacketViewModel;
import app.message.VipRedPacketVerifyCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VipRedPacketBinder implements Function1<ChatVipRedPacketInfoEntity, Object> {
    public final SendVipRedMessageItemProvider adapter;
    public final int id;
    public final int selfId;
    public final int type;
    public final int index;
    public final BaseViewHolder holder;
    public final int amount;
    public final int count;

    public VipRedPacketBinder(SendVipRedMessageItemProvider sendVipRedMessageItemProvider, int id, int selfId, int type, int index, BaseViewHolder baseViewHolder, int amount, int count) {
        this.adapter = sendVipRedMessageItemProvider;
        this.id = id;
        this.selfId = selfId;
        this.type = type;
        this.index = index;
        this.holder = baseViewHolder;
        this.amount = amount;
        this.count = count;
    }

    @Override
    public Unit invoke(ChatVipRedPacketInfoEntity chatVipRedPacketInfoEntity) {
        if (chatVipRedPacketInfoEntity != null) {
            ((BaseActivity) adapter.activity).dismissLoading();
            // Statuses other than 1, 2 and 3 only dismiss the loader and change nothing else.
            if (chatVipRedPacketInfoEntity.getRedPacketStatus() == 3) {
                SendVipRedMessageItemProvider.updateRedPacketView(id, RedPacketStatus.IS_OPEN, selfId, type);
            } else if (chatVipRedPacketInfoEntity.getRedPacketStatus() == 1) {
                SendVipRedMessageItemProvider.updateRedPacketView(id, RedPacketStatus.GET_FINISH, selfId, type);
            } else if (chatVipRedPacketInfoEntity.getRedPacketStatus() == 2) {
                // launchWhenStarted holds the block until the activity is at least started, so it
                // does not run while the activity is stopped.
                LifecycleOwnerKt.getLifecycleScope(adapter.activity).launchWhenStarted(new PrivateRedPacketTimeOutLauncher(id, selfId, amount, count, type, adapter, null));
            }
        } else {
            // The view id depends on whether index equals selfId; VipRedPacketOpenBinder and
            // VipRedPacketOpenCallback use the same pair of ids.
            ImageView imageView = index != selfId ? (ImageView) holder.getView(2131297174) : (ImageView) holder.getView(2131297189);
            ChatRedPacketViewModel viewModel = adapter.viewModel;
            RedPacketOpenCallback callback = new RedPacketOpenCallback(adapter, index, selfId, imageView, id, type, amount, count);
            // The loader is left showing on this path; the coroutine takes id, count and amount in
            // an order different from this class's fields.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipRedPacketVerifyCoroutine(viewModel, id, count, amount, callback, null));
        }
        return Unit.INSTANCE;
    }
}
