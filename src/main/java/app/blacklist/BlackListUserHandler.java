package app.blacklist;

import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;

import Bb.p_2;

import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.setting.black.BlackListActivity;

import nb.s_2;

public final class BlackListUserHandler implements p_2 {
    public final BlackListActivity activity;

    public BlackListUserHandler(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object A(Object position, Object item) {
        User user = (User) item;
        BlackListActivity current = this.activity;
        int requestType = current.getRequestType();
        o0_2 viewModelLazy = current.viewModel;
        // Request type 0 removes by the user's userId; other types remove by getId(), and a null
        // id makes the click do nothing.
        if (requestType == 0) {
            BlackListViewModel viewModel = (BlackListViewModel) viewModelLazy.getValue();
            int type = current.getRequestType();
            int userId = user.getUserId();
            // Both branches launch the same removal coroutine, passing the request type read at
            // click time.
            Wc.e_2.b(n0_2.b(viewModel), null, null, new RemoveBlackUserCoroutine(type, viewModel, userId, null), 3);
        } else {
            Number id = user.getId();
            if (id != null) {
                int intValue = id.intValue();
                BlackListViewModel viewModel = (BlackListViewModel) viewModelLazy.getValue();
                int type = current.getRequestType();
                Wc.e_2.b(n0_2.b(viewModel), null, null, new RemoveBlackUserCoroutine(type, viewModel, intValue, null), 3);
            }
        }

        return s_2.a;
    }
}
