/*
 * Click handler with two modes. Kind 0 starts a coroutine in a voice fragment's lifecycle scope
 * that runs VoiceInitCheckJob for that fragment; any other kind opens the app settings from a
 * privacy screen.
 */
package app.diary;

import android.view.View;

import com.zhy.qianyan.ui.setting.PrivacyActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PrivacyClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                VoiceFragment voiceFragment = (VoiceFragment) target;
                // Because it runs in the lifecycle scope, the check is cancelled if the fragment's
                // lifecycle is destroyed before it finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(voiceFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VoiceInitCheckJob.INSTANCE.invoke(voiceFragment, continuation));
                break;
            default:
                ((PrivacyActivity) target).openAppSettings();
                break;
        }
    }
}
