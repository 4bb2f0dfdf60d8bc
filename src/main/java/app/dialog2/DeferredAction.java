/*
 * Runs one of three deferred actions, picked by kind, and returns its value to the caller. Kind 0
 * launches a DoUserFocusCoroutine for the dialog's user in its view model's scope and returns
 * Unit. Kind 1 runs the wrapped block. Any other kind builds a ChooseUserAdapter preset from a
 * search fragment's lazily read choose type and club ids.
 */
package app.dialog2;

import app.club.ui.ChooseUserAdapter;

import com.zhy.qianyan.ui.club.ClubSearchFragment;

import java.util.Collection;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeferredAction implements Function0 {
  public final int kind;
  public final Object target;

  public DeferredAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    // target's type depends on kind: 0 a FocusThenChatDialog, 1 a Function0, otherwise a
    // ClubSearchFragment.
    switch (kind) {
      case 0:
        final FocusThenChatDialog dialog = (FocusThenChatDialog) this.target;
        FocusThenChatViewModel viewModel = dialog.getViewModel();
        // The user id is read now, at invoke time, and passed into the coroutine rather than read
        // inside it.
        int userId = dialog.getUserId();
        // Mask 3: default context and start mode.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DoUserFocusCoroutine(viewModel, userId, null));
        return Unit.INSTANCE;
      case 1:
        Function0 block = (Function0) this.target;
        block.invoke();
        return Unit.INSTANCE;
      default:
        ChooseUserAdapter adapter = new ChooseUserAdapter();
        ClubSearchFragment fragment = (ClubSearchFragment) this.target;
        int type = ((Number) fragment.typeLazy.getValue()).intValue();
        adapter.chooseType = type;
        int[] ids = (int[]) fragment.clubIdLazy.getValue();
        Intrinsics.checkNotNullParameter(ids, "list");
        // Every id is added to selectedIds, so ids {4, 9} preselect 4 and 9. A null array is
        // stopped by the check above before anything is added.
        adapter.selectedIds.addAll((Collection) ArraysKt.toList(ids));
        return adapter;
    }
  }
}
