/*
 * Acts on stored VIP red packet info like VipRedPacketBinder, but with different follow-ups. With
 * a record, it dismisses loading. Status 3 then redraws the packet as opened, while statuses 1 and
 * 2 launch a finished or a timeout dialog step in the activity's lifecycle scope once the activity
 * is started. With no record, it starts a verify coroutine in the view model scope and hands the
 * result to a VipRedPacketOpenCallback, which also gets the holder.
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

public final class VipRedPacketOpenBinder implements Function1<ChatVipRedPacketInfoEntity, Object> {
    public final SendVipRedMessageItemProvider adapter;
    public final int id;
    public final int selfId;
    public final int type;
    public final int index;
    public final BaseViewHolder holder;
    public final int amount;
    public final int count;

    public VipRedPacketOpenBinder(SendVipRedMessageItemProvider sendVipRedMessageItemProvider, int id, int selfId, int type, int index, BaseViewHolder baseViewHolder, int amount, int count) {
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
            // Only status 3 updates the view directly here; status 1 goes through a dialog step
            // rather than updateRedPacketView.
            if (chatVipRedPacketInfoEntity.getRedPacketStatus() == 3) {
                SendVipRedMessageItemProvider.updateRedPacketView(id, RedPacketStatus.IS_OPEN, selfId, type);
            } else if (chatVipRedPacketInfoEntity.getRedPacketStatus() == 1) {
                // Both dialog steps take the same id, selfId, amount, count, type and provider,
                // and each is deferred until the activity is started.
                LifecycleOwnerKt.getLifecycleScope(adapter.activity).launchWhenStarted(new GroupRedPacketFinishedDialogLauncher(id, selfId, amount, count, type, adapter, null));
            } else if (chatVipRedPacketInfoEntity.getRedPacketStatus() == 2) {
                LifecycleOwnerKt.getLifecycleScope(adapter.activity).launchWhenStarted(new GroupRedPacketTimeOutDialogLauncher(id, selfId, amount, count, type, adapter, null));
            }
        } else {
            // Picks the view by whether index equals selfId, using the same ids
            // VipRedPacketOpenCallback uses for code 600203.
            ImageView imageView = index != selfId ? (ImageView) holder.getView(2131297174) : (ImageView) holder.getView(2131297189);
            ChatRedPacketViewModel viewModel = adapter.viewModel;
            // The holder goes to the callback too, so the callback can look views up again when
            // the result arrives.
            VipRedPacketOpenCallback callback = new VipRedPacketOpenCallback(adapter, index, selfId, imageView, id, type, holder, amount, count);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipRedPacketVerifyCoroutine(viewModel, id, count, amount, callback, null));
        }
        return Unit.INSTANCE;
    }
}
