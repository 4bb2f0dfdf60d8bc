/*
 * One Kotlin function object serves two screens, and the kind passed to the constructor picks
 * which one. With kind 0 the argument is a clicked View and the activity is a
 * ClubChatDetailActivity, and the handler opens the session info dialog for that activity's chat
 * session. Any other kind expects a String typed into a SearchActivity, and the handler either
 * warns about blank input or runs the search. Each branch casts the stored activity, so the kind
 * must match the activity passed in, or the cast throws ClassCastException.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;
import com.zhy.qianyan.ui.search.SearchActivity;

import app.chat.sticker.ChatSessionInfoFragment;
import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BaseActivityActionHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 opens the club chat menu, and any other value handles a
     * search submit.
     */
    public final int kind;
    public final BaseActivity activity;

    public BaseActivityActionHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        BaseActivity baseActivity = activity;
        switch (kind) {
            case 0: {
                View it = (View) value;
                int defaultFlag = ClubChatDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(it, "it");
                ClubChatDetailActivity clubChatDetailActivity = (ClubChatDetailActivity) baseActivity;
                String sessionId = clubChatDetailActivity.sessionId;
                // A null session id throws here, before any fragment is built.
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                ChatSessionInfoFragment chatSessionInfoFragment = new ChatSessionInfoFragment();
                Bundle bundle = new Bundle();
                // The session id reaches the fragment only through its arguments, under the key
                // session_id, and is put there before show.
                bundle.putString("session_id", sessionId);
                chatSessionInfoFragment.setArguments(bundle);
                // The dialog gets its view model factory from a LazyValueProvider of kind 0 bound
                // to the same activity.
                chatSessionInfoFragment.setViewModelFactory(new LazyValueProvider(0, clubChatDetailActivity));
                // The tag names the dialog in the support fragment manager, so it can be found
                // again with this same string.
                chatSessionInfoFragment.show(clubChatDetailActivity.getSupportFragmentManager(), "ClubChatDetailMenuDialogFragment");
                // Unit is returned because the Kotlin caller expects a result from a Function1.
                return Unit.INSTANCE;
            }
            default: {
                String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "it");
                // isBlank counts empty text and whitespace-only text alike, so "" and "   " both
                // show the toast and start no search.
                boolean blank = StringsKt.isBlank(it);
                SearchActivity searchActivity = (SearchActivity) baseActivity;
                if (blank) {
                    ToastUtils.showToast(searchActivity, 2131952673);
                } else {
                    // The result view is switched on first, and then the view model records
                    // the same text in the search history.
                    searchActivity.showSearchResult(it);
                    searchActivity.getViewModel().insertOrUpdateSearchRecord(it);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
