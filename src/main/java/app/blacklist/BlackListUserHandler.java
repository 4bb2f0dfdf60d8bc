/*
 * Two-argument Kotlin callback for a black-listed user row. It takes the row's User, reads the
 * activity's request type and launches a RemoveBlackUserCoroutine in the activity view model's
 * scope with that type and the user's id. The removal runs asynchronously, so invoke returns
 * before it finishes.
 */
package app.blacklist;



import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.setting.black.BlackListActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class BlackListUserHandler implements Function2 {
    public final BlackListActivity activity;

    public BlackListUserHandler(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object position, Object item) {
        // Only the item argument is used; the position is ignored, and an item that is not a User
        // throws ClassCastException here.
        User user = (User) item;
        BlackListActivity current = this.activity;
        int requestType = current.getRequestType();
        // Both request types remove by the user's userId: 0 from the account's black list, any
        // other (a club id) from that club's.
        BlackListViewModel blackListViewModel = current.getViewModel();
        if (requestType == 0) {
            BlackListViewModel viewModel = blackListViewModel;
            int type = current.getRequestType();
            int userId = user.getUserId();
            // viewModelScope ties the coroutine to the view model, so a removal still running is
            // cancelled when the view model is cleared, not when the activity is recreated.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveBlackUserCoroutine(type, viewModel, userId, null));
        } else {
            Number id = user.getUserId();
            if (id != null) {
                int intValue = id.intValue();
                BlackListViewModel viewModel = blackListViewModel;
                int type = current.getRequestType();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveBlackUserCoroutine(type, viewModel, intValue, null));
            }
        }

        // Unit is returned because the Kotlin function type expects a value.
        return Unit.INSTANCE;
    }
}
