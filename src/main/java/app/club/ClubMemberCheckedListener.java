/*
 * Checked-change listener that sends the new state for the item's IM group through the activity's
 * ClubHomeViewModel. Each change launches a coroutine in the view model's scope, so the call is
 * tied to the view model's lifetime rather than the view's.
 */
package app.club;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.ui.club.ClubHomeActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClubMemberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ClubHomeActivity activity;

    public final ClubItem item;

    public ClubMemberCheckedListener(ClubItem clubItem, ClubHomeActivity clubHomeActivity) {
        this.activity = clubHomeActivity;
        this.item = clubItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The two branches differ only in the last argument, which is 1 when checked and 0 when
        // unchecked. The group id is read from the item at the moment the state changes.
        if (isChecked) {
            ClubHomeViewModel viewModel = activity.getViewModel();
            int imGroupId = item.getImClub().getGroupId();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetSwitchEntryEffectCoroutineKt.setSwitchEntryEffectCoroutine(viewModel, imGroupId, 1, 1, continuation));
        } else {
            ClubHomeViewModel viewModel2 = activity.getViewModel();
            int imGroupId2 = item.getImClub().getGroupId();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetSwitchEntryEffectCoroutineKt.setSwitchEntryEffectCoroutine(viewModel2, imGroupId2, 1, 0, continuation));
        }
    }
}
