/*
 * Function1 callback with two behaviours picked by its variant. Variant 0 is a click handler that
 * closes a SetClubChatManagerActivity. Any other variant observes MessageUiModel states for a
 * ClubTitleEditFragment. It shows host progress when asked. On success it passes the title id and
 * the trimmed input to onSubmit and dismisses the fragment. On failure it hides progress and
 * toasts the message.
 */
package app.message;

import android.view.View;
import android.widget.EditText;

import com.zhy.qianyan.core.data.model.ClubTitle;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;

import app.ui.binding.SearchFormBinding;
import app.event.Event;
import app.toast.ToastUtils;
import app.event.Event;
import app.toast.ToastUtils;
import club.ui.ClubTitleEditFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClubManagerCallback implements Function1 {
    public final int variant;
    public final Object target;

    public ClubManagerCallback(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        MessageUiModel messageUiModel;
        Unit unit;
        Object target = this.target;
        switch (this.variant) {
            case 0:
                View view = (View) obj;
                int i = SetClubChatManagerActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "it");
                ((SetClubChatManagerActivity) target).finish();
                return Unit.INSTANCE;
            default:
                MessageUiModel messageUiModel2 = (MessageUiModel) obj;
                // A null state returns Unit without touching the fragment.
                if (messageUiModel2 == null) {
                    unit = Unit.INSTANCE;
                    return unit;
                }
                boolean z = messageUiModel2.showProgress;
                ClubTitleEditFragment clubTitleEditFragment = (ClubTitleEditFragment) target;
                if (z) {
                    clubTitleEditFragment.showHostProgress();
                }
                Event event = messageUiModel2.editClubTitleSuccess;
                // The success path runs only for a non-null, unhandled event with non-null
                // content; the content is read only after the handled check passes.
                if (event == null || event.hasBeenHandled || ((Unit) event.getContentIfNotHandled()) == null) {
                    // Both paths set messageUiModel, so the failure check below reads the same
                    // state.
                    messageUiModel = messageUiModel2;
                } else {
                    clubTitleEditFragment.hideHostProgress();
                    Function2 function2 = clubTitleEditFragment.onSubmit;
                    ClubTitle clubTitle = clubTitleEditFragment.clubTitle;
                    // The fragment's clubTitle and binding must be set by now; checkNotNull throws
                    // if either is null.
                    Intrinsics.checkNotNull(clubTitle);
                    Integer id = clubTitle.getId();
                    SearchFormBinding searchFormBinding = clubTitleEditFragment.binding;
                    Intrinsics.checkNotNull(searchFormBinding);
                    // Surrounding whitespace is dropped before submit, e.g. "  Admin " is sent as
                    // "Admin".
                    String trim = StringsKt.trim(((EditText) searchFormBinding.inputField).getText().toString()).toString();
                    messageUiModel = messageUiModel2;
                    function2.invoke(id, trim);
                    clubTitleEditFragment.dismiss();
                }
                Event event2 = messageUiModel.editClubTitleFail;
                // Failure is checked on its own, so a state carrying both a success event and a
                // failure event has both handled.
                if (event2 != null && !event2.hasBeenHandled) {
                    String str = (String) event2.getContentIfNotHandled();
                    if (str != null) {
                        clubTitleEditFragment.hideHostProgress();
                        ToastUtils.showToast(clubTitleEditFragment, str);
                    }
                }
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
