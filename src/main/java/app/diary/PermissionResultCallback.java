/*
 * Handles the result of a multi-permission request for VoiceFragment. If any permission came back
 * denied, a need_permission toast is shown; otherwise startAsr is called.
 */
package app.diary;

import java.util.Map;

import app.toast.ToastUtils;
import com.zhy.qianyan.R;
import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final VoiceFragment activity;

    public PermissionResultCallback(VoiceFragment voiceFragment) {
        this.activity = voiceFragment;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Map<String, Boolean> map) {
        // An empty result map contains no FALSE value, so it also leads to startAsr.
        if (map.values().contains(Boolean.FALSE)) {
            ToastUtils.showToast(this.activity, R.string.need_permission);
        } else {
            this.activity.startAsr();
        }
    }
}
