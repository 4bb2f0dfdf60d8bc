/*
 * Click callback that saves the club title selected in the activity. It marks the activity as
 * loaded. It reads the group id, the id of the ClubTitle at selectedIndex in the adapter, and the
 * checkbox state. It then launches setClubTitle in the view model's scope, so the call is
 * cancelled when the view model is cleared.
 */
package app.message;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ClubTitle;
import com.zhy.qianyan.ui.message.ClubTitleActivity;

import app.paging2.BaseListAdapter;
import app.ui.binding.ClubTitleBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;

public final class ClubTitleSaveClick implements Function1 {
    public final ClubTitleActivity activity;

    public ClubTitleSaveClick(ClubTitleActivity clubTitleActivity) {
        this.activity = clubTitleActivity;
    }

    @Override
    public final Object invoke(Object it) {
        View view = (View) it;
        int defaultFlag = ClubTitleActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(view, "it");
        ClubTitleActivity clubTitleActivity = this.activity;
        // Set to true here; ClubTitleSaveClickListener sets the same flag to false on its save
        // path.
        clubTitleActivity.loaded = true;
        MessageViewModel messageViewModel = clubTitleActivity.getViewModel();
        String groupId = clubTitleActivity.groupId;
        BaseListAdapter titleAdapter = clubTitleActivity.getAdapter();
        int selectedIndex = clubTitleActivity.selectedIndex;
        // selectedIndex must be a valid adapter position, or get throws IndexOutOfBoundsException.
        // The item's data must be a ClubTitle, or the cast throws.
        int titleId = ((ClubTitle) ((ChooseBean) titleAdapter.getItems().get(selectedIndex)).getData()).getId();
        ClubTitleBinding clubTitleBinding = clubTitleActivity.binding;
        if (clubTitleBinding != null) {
            // The checkbox is sent as a number: checked gives 1, unchecked gives 0.
            int checked = clubTitleBinding.checkBox.isChecked() ? 1 : 0;
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            BuildersKt.launch(ViewModelKt.getViewModelScope(messageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetClubTitleContinuationKt.setClubTitle(messageViewModel, groupId, titleId, checked, continuation));
            return Unit.INSTANCE;
        }
        // A null binding means the lateinit mBinding was never set. Nothing is launched, and the
        // exception is thrown instead of returning.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
