/*
 * Receives the result of a multiple-permission request as a map from permission to granted flag.
 * It saves the previewed emoticon only when no entry is denied.
 */
package app.message;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.message.PreviewEmoticonActivity;

import java.util.Map;

import app.toast.ToastUtils;

public final class PermissionResultCallback2 implements androidx.activity.result.ActivityResultCallback {
    public final PreviewEmoticonActivity activity;

    public PermissionResultCallback2(PreviewEmoticonActivity previewEmoticonActivity) {
        this.activity = previewEmoticonActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map permissions = (Map) obj;
        int i = PreviewEmoticonActivity.defaultId;
        // One FALSE value is enough to show the storage-permission toast instead. An empty map has
        // no FALSE, so it counts as granted and the emoticon is saved.
        boolean contains = permissions.values().contains(Boolean.FALSE);
        PreviewEmoticonActivity previewEmoticonActivity = this.activity;
        if (contains) {
            ToastUtils.showToast(previewEmoticonActivity, R.string.storage_permission);
        } else {
            previewEmoticonActivity.saveEmoticon();
        }
    }
}
