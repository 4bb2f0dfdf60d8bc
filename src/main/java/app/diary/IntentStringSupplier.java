/*
 * Kind 0 resets the voice fragment. It launches the init-reset job on the fragment's lifecycle
 * scope, then resets the views and the draft at once without waiting for that job. The other kinds
 * read a string extra, "group_id" or "reason", from an activity's intent and return an empty
 * string when it is missing.
 */
package app.diary;

import com.zhy.qianyan.ui.message.GroupConversationActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationVerifyActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class IntentStringSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public IntentStringSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VoiceFragment voiceFragment = (VoiceFragment) this.target;
                // The job belongs to the fragment's lifecycle scope and is cancelled with it. It
                // may still be pending when the two reset calls below run.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(voiceFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VoiceInitResetJob.INSTANCE.invoke(voiceFragment, continuation));
                voiceFragment.resetViews();
                voiceFragment.getViewModel().resetDraft();
                return Unit.INSTANCE;
            case 1:
                String stringExtra = ((GroupConversationActivity) this.target).getIntent().getStringExtra("group_id");
                return stringExtra == null ? "" : stringExtra;
            default:
                String stringExtra2 = ((AccountCancellationVerifyActivity) this.target).getIntent().getStringExtra("reason");
                return stringExtra2 == null ? "" : stringExtra2;
        }
    }
}
