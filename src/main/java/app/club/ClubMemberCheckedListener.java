package app.club;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.model.ClubItem;
import com.zhy.qianyan.ui.club.ClubHomeActivity;

public final class ClubMemberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ClubHomeActivity activity;

    public final ClubItem item;

    public ClubMemberCheckedListener(ClubItem clubItem, ClubHomeActivity clubHomeActivity) {
        this.activity = clubHomeActivity;
        this.item = clubItem;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches send the same request for the item's group. Only the fourth argument
        // differs: 1 when checked, 0 when unchecked.
        if (isChecked) {
            ClubHomeViewModel viewModel = activity.getViewModel();
            int imGroupId = item.getImClub().getGroupId();
            // Launched in the view model's scope, so the coroutine is cancelled when the view
            // model is cleared.
            Wc.e_2.b(ViewModelKt.getViewModelScope(viewModel), null, null,
                    new SetSwitchEntryEffectCoroutine(viewModel,
                            imGroupId,
                            1,
                            1,
                            null), 3);
        } else {
            ClubHomeViewModel viewModel2 = activity.getViewModel();
            int imGroupId2 = item.getImClub().getGroupId();
            Wc.e_2.b(ViewModelKt.getViewModelScope(viewModel2), null, null,
                    new SetSwitchEntryEffectCoroutine(viewModel2,
                            imGroupId2,
                            1,
                            0,
                            null), 3);
        }
    }
}
