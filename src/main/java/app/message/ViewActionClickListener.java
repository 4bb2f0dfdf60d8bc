/*
 * Click handler whose target is any KeyEvent.Callback, cast according to kind. Kind 0 refreshes
 * the group list adapter, and kind 1 hides the sticker layer tools. Kind 2 sends the chosen
 * cancellation reasons and typed text to the verify page, then finishes the reason screen. Any
 * other kind dismisses the teenager notice dialog.
 */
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
                GroupChatListActivity activity = (GroupChatListActivity) t;
                activity.getGroupAdapter().refresh();
                break;
            }
            case 1:
            {
                StickerLayerToolsView toolsView = (StickerLayerToolsView) t;
                toolsView.hide();
                break;
            }
            case 2:
            {
                int i =
                        AccountCancellationReasonActivity
                                .DEFAULT_CODE;
                ArrayList reasonIds = new ArrayList();
                AccountCancellationReasonActivity activity = (AccountCancellationReasonActivity) t;
                ChooseAdapter adapter = activity.adapterLazy.getValue();
                Iterable<ChooseBean> items = (Iterable) adapter.getItems();
                // Only chosen items count, each adding the first element of its Pair data, and
                // that element must be an Integer for toIntArray below. For example, three items
                // with the second and third chosen give those two ids in list order.
                for (ChooseBean item : items) {
                    if (item.isChoose()) {
                        reasonIds.add(((Pair)(item.getData())).getFirst());
                    }
                }
                SubmitListBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                CharSequence str = binding.inputView.getText();
                String reason = (str.toString());
                // The verify route gets the phone number from lazyOther, the reasons as an int
                // array and the free text. An empty selection sends an empty array.
                Request request =
                        DRouter.build("qianyan://app/app/account_cancellation_verify")
                                .putExtra("phone_number",
                                        activity.lazyOther.getValue());
                int[] reasonList = CollectionsKt.toIntArray(reasonIds);
                request.getExtra().putIntArray("reason_list", reasonList);
                request.putExtra("reason", reason);
                // start is given no context and no callback, and the reason screen finishes
                // straight after, so it leaves the back stack as the verify page opens.
                request.start(null, null);
                activity.finish();
                break;
            }
            default:
            {
                TeenagerNoticeDialog dialog = (TeenagerNoticeDialog) t;
                dialog.dismiss();
                break;
            }
        }
    }
}
