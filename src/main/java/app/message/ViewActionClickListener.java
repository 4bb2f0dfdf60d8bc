package app.message;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.choose.ChooseAdapter;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.ui.message.GroupChatListActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationReasonActivity;
import com.zhy.qianyan.view.scrap.panel.StickerLayerToolsView;
import app.ui.binding.SubmitListBinding;
import invite.share.TeenagerNoticeDialog;

import java.util.ArrayList;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The target is typed as KeyEvent.Callback so that views, activities and dialogs all fit. Each
 * case casts it to its own type.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ViewActionClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback t = this.target;
        switch (kind) {
            case 0:
            {
                int i = GroupChatListActivity.DEFAULT_VALUE;
                GroupChatListActivity tmp =
                        ((GroupChatListActivity) (t));
                tmp.getGroupAdapter().refresh();
                break;
            }
            case 1:
            {
                StickerLayerToolsView tmp =
                        ((StickerLayerToolsView) (t));
                StickerLayerToolsView tmpF = tmp;
                tmpF.hide();
                break;
            }
            case 2:
            {
                int i =
                        AccountCancellationReasonActivity
                                .DEFAULT_CODE;
                // This collects the a field of each chosen item's data, in adapter order. An empty
                // selection gives an empty reason list.
                ArrayList i2 = new ArrayList();
                AccountCancellationReasonActivity tmp =
                        (AccountCancellationReasonActivity) (t);
                ChooseAdapter tmpGetLz = (ChooseAdapter)
                        (tmp.adapterLazy.getValue());
                Iterable<ChooseBean> tmp0 = (Iterable) tmpGetLz.getItems();
                for (ChooseBean tmpEl : tmp0) {
                    if (tmpEl.isChoose()) {
                        i2.add(((Pair)(tmpEl.getData())).getFirst());
                    }
                }
                SubmitListBinding tmpThisBinding = tmp.binding;
                // With no binding this path throws instead of reading the input text.
                if (tmpThisBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                CharSequence str = tmpThisBinding.inputView.getText();
                String reason = (str.toString());
                // The verify route carries the phone number, the chosen reason ids as an int array
                // under "reason_list", and the typed reason text.
                Request tmpDParam =
                        (Request) DRouter.build("qianyan://app/app/account_cancellation_verify")
                                .putExtra("phone_number",
                                        (String)(tmp.lazyOther.getValue()));
                int[] j = CollectionsKt.toIntArray(i2);
                tmpDParam.getExtra().putIntArray("reason_list", j);
                Request tmpD =
                        (Request) tmpDParam.putExtra("reason", reason);
                // Navigation starts before finish(), so the reason screen closes as the verify
                // screen opens.
                tmpD.start(null, null);
                tmp.finish();
                break;
            }
            default:
            {
                TeenagerNoticeDialog tmp =
                        ((TeenagerNoticeDialog) (t));
                TeenagerNoticeDialog tmpDismiss = tmp;
                tmpDismiss
                        .dismiss();
                break;
            }
        }
    }
}
