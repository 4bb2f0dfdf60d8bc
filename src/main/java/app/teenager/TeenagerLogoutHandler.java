/*
 * Resets a DiaryEditFragment's editing state: InitViewSyncCoroutine is launched in the fragment's
 * lifecycle scope, then the content view and the voice state are reset straight away.
 */
package app.teenager;

import app.ui.binding.EditDiaryBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TeenagerLogoutHandler implements Function0 {
  public final DiaryEditFragment owner;

  public TeenagerLogoutHandler(DiaryEditFragment owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    DiaryEditFragment fragment = this.owner;
    // The coroutine is only launched here, and the resets below do not wait for it.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitViewSyncCoroutine(fragment, null));
    EditDiaryBinding binding = fragment.binding;
    // binding must be non-null, so the fragment's view must exist, or checkNotNull throws.
    Intrinsics.checkNotNull(binding);
    binding.contentView.reset();
    DiaryEditFragment.resetVoiceState(fragment);
    return Unit.INSTANCE;
  }
}
