package app.teenager;

import app.ui.binding.EditDiaryBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TeenagerLogoutHandler implements Function0 {
  public final DiaryEditFragment owner;

  public TeenagerLogoutHandler(DiaryEditFragment owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    DiaryEditFragment fragment = this.owner;
    // InitViewSyncCoroutine is started in the fragment's scope before the content view is reset.
    Wc.e_2.b(
        Wc.o0_2.e(fragment),
        null, null, new InitViewSyncCoroutine(fragment, null), 3);
    EditDiaryBinding binding = fragment.binding;
    // The binding must exist here; a null binding throws rather than skipping the reset.
    Intrinsics.checkNotNull(binding);
    binding.contentView.reset();
    DiaryEditFragment.resetVoiceState(fragment);
    return Unit.INSTANCE;
  }
}
