/*
 * Handles the photo viewer's multi-permission result. If any permission was refused, a rejection
 * toast is shown. Otherwise the picture at the viewer's current position is saved in a coroutine
 * tied to the activity's lifecycle.
 */
package app.diary;

import app.toast.ToastUtils;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.diary.PhotoViewActivity;

import java.util.List;
import java.util.Map;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PermissionResultHandler implements ActivityResultCallback<Map<String, Boolean>> {

    public final PhotoViewActivity activity;

    public PermissionResultHandler(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> map) {
        PhotoViewActivity photoViewActivity = this.activity;
        // One refusal is enough to block the save. An empty result map has no FALSE value, so it
        // counts as granted.
        if (map.values().contains(Boolean.FALSE)) {
            ToastUtils.showToast(photoViewActivity, R.string.permission_rejected_message);
        } else {
            String picture = (String) ((List) photoViewActivity.picturesLazy.getValue()).get(photoViewActivity.currentPosition);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(photoViewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> photoViewActivity.saveImage(picture, continuation));
        }
    }
}
