package app.diary;

import java.util.Map;

import app.toast.ToastUtils;
import com.zhy.qianyan.R;

public final class PermissionResultCallback implements c.a_2 {
    public final VoiceFragment activity;

    public PermissionResultCallback(VoiceFragment voiceFragment) {
        this.activity = voiceFragment;
    }

    @Override // c.a_2
    public final void a(Object obj) {
        Map map = (Map) obj;
        if (map.values().contains(Boolean.FALSE)) {
            ToastUtils.showToast(this.activity, R.string.need_permission);
        } else {
            this.activity.startAsr();
        }
    }
}
