package app.diary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stops a recording in progress when invoked; with no recording running it does nothing and still
 * returns Unit.
 */
public final class RefreshOnResumeAction implements Function0 {
    public final VoiceFragment owner;

    public RefreshOnResumeAction(VoiceFragment voiceFragment) {
        this.owner = voiceFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VoiceFragment voiceFragment = this.owner;
        if (voiceFragment.getViewModel().recording) {
            Wc.e_2.b(Wc.o0_2.e(voiceFragment), null, null, new StopRecordCoroutine(voiceFragment, null), 3);
        }
        return Unit.INSTANCE;
    }
}
