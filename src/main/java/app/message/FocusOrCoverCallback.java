/*
 * Two-argument callback whose meaning depends on kind. Kind 0 gets a User and an Integer from the
 * friend list and toggles following: if the user's myFocus is 1 it launches a coroutine that
 * removes the focus, otherwise one that adds it, both in the fragment's view-model scope. Any
 * other kind gets a position and a Cover, and applies that cover to the scrapbook cover editor.
 * Both branches return Unit.
 */
package app.message;

import com.zhy.qianyan.core.data.model.Cover;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.message.FriendListFragment;
import com.zhy.qianyan.ui.scrap.EditScrapBookCoverActivity;
import com.zhy.qianyan.view.ScrapBookCoverView;
import app.ui.binding.CardListBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FocusOrCoverCallback implements Function2 {
    public final int kind;
    public final Object target;

    public FocusOrCoverCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object t = this.target;
        switch (kind) {
            case 0:
            {
                User user = (User) p0;
                ((Integer) p1).getClass();
                Intrinsics.checkNotNullParameter(user, "user");
                Integer myFocusORNull = user.getMyFocus();
                // A null myFocus counts as 0, so an unknown state is treated as not followed. For
                // example, myFocus null becomes 0, which leads to doUserFocusCoroutine.
                int myFocusORZero = (myFocusORNull != null) ? myFocusORNull : 0;
                if (myFocusORZero == 1) {
                    FriendListFragment fragment = (FriendListFragment) t;
                    UserListViewModel viewModel = fragment.getViewModel();
                    int userId = user.getUserId();
                    // Launching in viewModelScope ties the request to the view model rather than
                    // to the fragment view, and cancels it when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteUserFocusCoroutineKt.deleteUserFocusCoroutine(viewModel, userId, continuation));
                } else {
                    FriendListFragment fragment = (FriendListFragment) t;
                    UserListViewModel viewModel = fragment.getViewModel();
                    int id = user.getUserId();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DoUserFocusCoroutineKt.doUserFocusCoroutine(viewModel, id, continuation));
                }
                return Unit.INSTANCE;
            }
            default:
            {
                int position = ((Integer) p0).intValue();
                Cover cover = (Cover) p1;
                int i = EditScrapBookCoverActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(cover, "cover");
                EditScrapBookCoverActivity activity = (EditScrapBookCoverActivity) t;
                CardListBinding binding = activity.mBinding;
                // mBinding is initialised late. Reaching this point before it is set throws
                // UninitializedPropertyAccessException rather than a NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ScrapBookCoverView coverView = binding.scrapBookCover;
                String img = cover.getImg();
                // The new image is shown first, then the picked Cover is kept in selectedCover.
                coverView.setCover(img);
                activity.setSelectedCover(cover);
                return Unit.INSTANCE;
            }
        }
    }
}
