/*
 * Runs leaveClubCoroutine for a ClubHomeActivity. invoke reads the activity's view model and club
 * id, launches the coroutine in that view model's scope, and returns Unit at once without waiting
 * for it to finish.
 */
package app.club;

import com.zhy.qianyan.ui.club.ClubHomeActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClubHomeLoader implements Function0 {

    public final ClubHomeActivity activity;

    public ClubHomeLoader(ClubHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ClubHomeActivity activity = this.activity;
        ClubHomeViewModel viewModel = activity.getViewModel();
        int clubId = activity.getClubId();
        // The club id is read once before the launch, and because the job runs in viewModelScope
        // it is cancelled when the view model is cleared, not when invoke returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LeaveClubCoroutineKt.leaveClubCoroutine(viewModel, clubId, continuation));
        return Unit.INSTANCE;
    }
}
