package app.blacklist;



import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.setting.black.BlackListActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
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
        User user = (User) item;
        BlackListActivity current = this.activity;
        int requestType = current.getRequestType();
        ViewModelLazy viewModelLazy = current.viewModel;
        // Request type 0 removes by the user's userId; other types remove by getId(), and a null
        // id makes the click do nothing.
        if (requestType == 0) {
            BlackListViewModel viewModel = (BlackListViewModel) viewModelLazy.getValue();
            int type = current.getRequestType();
            int userId = user.getUserId();
            // Both branches launch the same removal coroutine, passing the request type read at
            // click time.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveBlackUserCoroutine(type, viewModel, userId, null));
        } else {
            Number id = user.getId();
            if (id != null) {
                int intValue = id.intValue();
                BlackListViewModel viewModel = (BlackListViewModel) viewModelLazy.getValue();
                int type = current.getRequestType();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveBlackUserCoroutine(type, viewModel, intValue, null));
            }
        }

        return Unit.INSTANCE;
    }
}
