package app.setting;

import android.view.View;

import com.zhy.qianyan.ui.setting.PrivacyActivity;

/**
 * A permission row of the privacy screen: a tap opens the app's system settings, where the
 * permission is changed.
 */
public final class RedPacketOpenFailCallback implements View.OnClickListener {
    public final int kind;

    public final PrivacyActivity activity;

    public RedPacketOpenFailCallback(int kind, PrivacyActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAppSettings();
    }
}
