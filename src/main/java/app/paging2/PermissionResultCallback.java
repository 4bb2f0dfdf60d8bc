/*
 * Receives the per-permission grant map from a permission request and reports one boolean to the
 * callback that PermissionResultHandler stored in BaseActivity.pendingCallback before launching.
 * The slot is cleared afterwards, so a later result cannot reach the same callback.
 */
package app.paging2;

import activityresult.ActivityResultCallback;

import com.zhy.qianyan.ui.base.BaseActivity;



import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {

    public final BaseActivity activity;
    public PermissionResultCallback(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onActivityResult(Map<String, Boolean> resultData) {
        // Grant is all-or-nothing: one false value makes the result false, e.g. {CAMERA=true,
        // READ=false} gives false, and an empty map gives true.
        BaseActivity self = this.activity;

        // Check if all permissions were granted
        boolean allGranted = !resultData.values().contains(false);

        // Invoke stored callback
        Function1<Boolean,Unit> callback = self.pendingCallback;
        // With no stored callback the result is dropped, but the slot is still cleared below.
        if (callback != null) {
            callback.invoke(allGranted);
        }

        // Clear stored callback
        self.pendingCallback = null;
    }
}
