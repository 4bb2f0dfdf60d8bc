/*
 * Lazy supplier whose type code picks one of five results from the target: a more-options popup
 * for a context, a refresh of a talk list adapter, whether a personal home page belongs to the
 * signed-in account, a dialog title, or a diary taken from fragment arguments.
 */
package app.ui.listener;

import android.content.Context;
import android.os.Bundle;


import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.message.MineTalkActivity;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import com.zhy.qianyan.view.chatmc.ChatMCSeatGiveGiftView;

import app.dialog2.TitleContentDialog;
import app.teenager.DiaryEditFragment;
import app.signing.RequestSigner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DataSupplier implements Function0 {
    public final int type;
    public final Object target;

    public DataSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int seatIndex = ChatMCSeatGiveGiftView.DEFAULT_SEAT_INDEX;
                // A new popup is built on each call, and the target must be a Context.
                return new MorePopupWindow((Context) this.target);
            case 1:
                ((MineTalkActivity) this.target).getTalkAdapter().refresh();
                return Unit.INSTANCE;
            case 2:
                PersonalHomeActivity personalHomeActivity = (PersonalHomeActivity) this.target;
                int tabIndex = PersonalHomeActivity.NO_ID;
                RequestSigner requestSigner = RequestSigner.INSTANCE;
                AccountEntity accountEntity = RequestSigner.currentAccount;
                // False when no account is signed in; otherwise the user ids are compared, so a
                // user viewing their own page gets true.
                return Boolean.valueOf(accountEntity != null && accountEntity.getUserId() == personalHomeActivity.userId());
            case 3:
                Bundle arguments = ((TitleContentDialog) this.target).getArguments();
                String string = arguments != null ? arguments.getString("title") : null;
                // Missing arguments and a missing title both give an empty string, so this branch
                // never returns null.
                return string == null ? "" : string;
            default:
                Bundle arguments2 = ((DiaryEditFragment) this.target).getArguments();
                if (arguments2 != null) {
                    // The result can still be null when the key is missing, just as it is when
                    // there are no arguments.
                    return (Diary) arguments2.getParcelable("diary");
                }
                return null;
        }
    }
}
