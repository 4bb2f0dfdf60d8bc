package app.message;

import app.toast.ToastUtils;

import com.zhy.qianyan.ui.message.PreviewPictureActivity;

import java.util.Map;

public final class PermissionResultCallback implements androidx.activity.result.ActivityResultCallback<Map<String, Boolean>> {
    public final PreviewPictureActivity activity;

    public PermissionResultCallback(PreviewPictureActivity previewPictureActivity) {
        this.activity = previewPictureActivity;
    }

    /**
     * Takes a map of permission results: any false entry shows a toast, otherwise savePicture
     * runs. An empty map counts as all granted.
     */
    @Override
    public final void onActivityResult(Map<String, Boolean> p0) {
        Map<String, Boolean> map = p0;
        int i = PreviewPictureActivity.DEFAULT_PAGE;
        boolean hasDenied = map.values().contains(Boolean.FALSE);
        PreviewPictureActivity activity = this.activity;
        if (hasDenied) {
            ToastUtils.showToast(activity, 2131952446);
        } else {
            activity.savePicture();
        }
    }
}
