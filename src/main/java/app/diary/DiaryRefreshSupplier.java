/*
 * Kind 0 resets the voice fragment's views and then its view model state, and returns Unit. Any
 * other kind returns the "group_name" extra from the activity's intent, or an empty string when it
 * is absent, so callers never receive null.
 */
package app.diary;

import com.zhy.qianyan.ui.message.GroupConversationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiaryRefreshSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public DiaryRefreshSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VoiceFragment voiceFragment = (VoiceFragment) this.target;
                voiceFragment.resetViews();
                voiceFragment.getViewModel().resetState();
                return Unit.INSTANCE;
            default:
                String stringExtra = ((GroupConversationActivity) this.target).getIntent().getStringExtra("group_name");
                return stringExtra == null ? "" : stringExtra;
        }
    }
}
