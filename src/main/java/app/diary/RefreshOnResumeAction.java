/*
 * Action that stops an in-progress voice recording by launching stopRecord in the fragment's
 * lifecycle scope, but only when the view model reports publishing.
 */
package app.diary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshOnResumeAction implements Function0 {
    public final VoiceFragment owner;

    public RefreshOnResumeAction(VoiceFragment voiceFragment) {
        this.owner = voiceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VoiceFragment voiceFragment = this.owner;
        // When not publishing, the action does nothing and returns Unit. The launch also returns
        // at once, so the stop completes after invoke has returned.
        if (voiceFragment.getViewModel().isPublishing()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(voiceFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StopRecordCoroutineKt.stopRecord(voiceFragment, continuation));
        }
        return Unit.INSTANCE;
    }
}
