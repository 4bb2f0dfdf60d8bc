/*
 * Function with three roles chosen by variant. Variant 0 receives a Boolean and switches the
 * article adapter of a MineArticleCollectionActivity into or out of delete mode. Variant 1 opens a
 * ChatMuteFragment for the chat room's session. Any other variant reports a delete result from an
 * ActionSheetFragment with a toast, notifies its result callback on success, and closes the sheet.
 */
package app.article.collection;

import android.os.Bundle;
import android.view.View;
import app.chat.sticker.ChatMuteFragment;
import app.dialog2.ActionSheetFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastUtils;

import java.util.List;

public final class DialogResultHandler implements Function1 {
    public final int variant;
    public final Object target;

    public DialogResultHandler(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MineArticleCollectionActivity mineArticleCollectionActivity = (MineArticleCollectionActivity) this.target;
                mineArticleCollectionActivity.getArticleAdapter().setDeleteMode(booleanValue);
                // The full refresh rebinds every row with the new mode.
                mineArticleCollectionActivity.getArticleAdapter().notifyDataSetChanged();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ChatRoomDetailActivity chatRoomDetailActivity = (ChatRoomDetailActivity) this.target;
                String sessionId = chatRoomDetailActivity.getExtraValueProvider().getValue();
                // The session id is the screen's "session_id" extra. If it is null, this throws
                // before the dialog is built.
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                ChatMuteFragment chatMuteFragment = new ChatMuteFragment();
                Bundle bundle = new Bundle();
                // The dialog reads the session through its arguments under "session_id".
                bundle.putString("session_id", sessionId);
                chatMuteFragment.setArguments(bundle);
                // The string is the fragment manager tag under which the dialog is added.
                chatMuteFragment.show(chatRoomDetailActivity.getSupportFragmentManager(), "ChatRoomDetailSetupDialogFragment");
                return Unit.INSTANCE;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                List<Integer> deletableTypes = ActionSheetFragment.deletableTypes;
                ActionSheetFragment actionSheetFragment = (ActionSheetFragment) this.target;
                if (booleanValue2) {
                    ToastUtils.showToast(actionSheetFragment, R.string.delete_success);
                    Function1<? super Integer, Unit> function1 = actionSheetFragment.getResultCallback();
                    if (function1 != null) {
                        // The callback receives 1 after a successful delete; when no callback is
                        // set, only the toast appears.
                        function1.invoke(1);
                    }
                } else {
                    ToastUtils.showToast(actionSheetFragment, R.string.delete_fail);
                }
                // Dismissed on both outcomes; the state-loss variant does not throw if the host
                // state was already saved.
                actionSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
