package app.diary;

import android.view.View;

import com.zhy.qianyan.ui.setting.PrivacyActivity;

/**
 * kind 0 starts the voice initialisation check for the fragment; any other kind opens app
 * settings. target must have the type its branch casts to.
 */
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
                Wc.e_2.b(Wc.o0_2.e(voiceFragment), null, null, new VoiceInitCheckJob(voiceFragment, null), 3);
                break;
            default:
                ((PrivacyActivity) target).openAppSettings();
                break;
        }
    }
}
