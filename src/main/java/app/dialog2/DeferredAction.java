package app.dialog2;

import app.club.ui.ChooseUserAdapter;

import com.zhy.qianyan.ui.club.ClubSearchFragment;

import java.util.Collection;

public final class DeferredAction implements Bb.a_2 {
  public final int kind;
  public final Object target;

  public DeferredAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object c() {
    // target's type depends on kind: 0 a FocusThenChatDialog, 1 a Bb.a_2, otherwise a
    // ClubSearchFragment.
    switch (kind) {
      case 0:
        final FocusThenChatDialog dialog = (FocusThenChatDialog) this.target;
        FocusThenChatViewModel viewModel = dialog.getViewModel();
        int userId = dialog.getUserId();
        // Mask 3: default context and start mode.
        Wc.e_2.b(
            androidx.lifecycle.n0_2.b(viewModel),
            null,
            null,
            new DoUserFocusCoroutine(viewModel, userId, null),
            3);
        return nb.s_2.a;
      case 1:
        Bb.a_2 block = (Bb.a_2) this.target;
        block.c();
        return nb.s_2.a;
      default:
        ChooseUserAdapter adapter = new ChooseUserAdapter();
        ClubSearchFragment fragment = (ClubSearchFragment) this.target;
        // Both lazy values are read now, when the adapter is built.
        int type = ((Number) fragment.typeLazy.getValue()).intValue();
        adapter.chooseType = type;
        int[] ids = (int[]) fragment.clubIdLazy.getValue();
        Cb.n_2.f(ids, "list");
        // The int array becomes a collection through y before its ids are added.
        adapter.selectedIds.addAll((Collection) ob.l_2.y(ids));
        return adapter;
    }
  }
}
