package app.diary;

import app.toast.ToastUtils;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.diary.PhotoViewActivity;

import java.util.List;
import java.util.Map;

/**
 * Handles a permission result map. A single FALSE value among the results shows the rejection
 * toast instead of saving.
 */
public final class PermissionResultHandler implements c.a_2 {

    public final PhotoViewActivity activity;

    public PermissionResultHandler(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public final void a(Object obj) {
        Map map = (Map) obj;
        int zero = PhotoViewActivity.ZERO;
        PhotoViewActivity photoViewActivity = this.activity;
        if (map.values().contains(Boolean.FALSE)) {
            ToastUtils.showToast(photoViewActivity, R.string.permission_rejected_message);
        } else {
            // currentPosition must be a valid index into the pictures list, or get throws.
            String picture = (String) ((List) photoViewActivity.picturesLazy.getValue()).get(photoViewActivity.currentPosition);
            Wc.e_2.b(Wc.o0_2.e(photoViewActivity), null, null, new SaveImageContinuation(photoViewActivity, picture, null), 3);
        }
    }
}
