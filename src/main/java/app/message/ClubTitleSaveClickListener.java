/*
 * Click listener that sends a club title update through the same setClubTitle call as
 * ClubTitleSaveClick. It clears loaded instead of setting it, and it passes the activity's
 * pendingIndex in the title position. The checkbox goes out as 1 or 0, and the call runs in the
 * view model's scope.
 */
package app.message;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.ui.message.ClubTitleActivity;

import app.ui.binding.ClubTitleBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClubTitleSaveClickListener implements View.OnClickListener {
    public final ClubTitleActivity activity;

    public ClubTitleSaveClickListener(ClubTitleActivity clubTitleActivity) {
        this.activity = clubTitleActivity;
    }

    @Override
    public final void onClick(View view) {
        ClubTitleActivity clubTitleActivity = this.activity;
        // Opposite of ClubTitleSaveClick, which sets loaded to true before its save.
        clubTitleActivity.loaded = false;
        MessageViewModel messageViewModel = clubTitleActivity.getViewModel();
        String groupId = clubTitleActivity.groupId;
        int pendingIndex = clubTitleActivity.pendingIndex;
        ClubTitleBinding clubTitleBinding = clubTitleActivity.binding;
        if (clubTitleBinding != null) {
            int checked = clubTitleBinding.checkBox.isChecked() ? 1 : 0;
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetClubTitleContinuationKt.setClubTitle(messageViewModel, groupId, pendingIndex, checked, continuation));
            return;
        }
        // When mBinding was never set, the helper throws UninitializedPropertyAccessException and
        // no coroutine starts.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
