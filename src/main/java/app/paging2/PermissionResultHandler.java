package app.paging2;


import com.zhy.qianyan.ui.base.BaseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * A null list reports denial and an empty list reports grant without asking. Only a non-empty list
 * launches a request.
 */
public final class PermissionResultHandler implements Function1<String[], Unit> {

    public final Function1<Boolean,Unit> callback;
    public final BaseActivity activity;
    public PermissionResultHandler(Function1<Boolean,Unit> callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }
    @Override
    public Unit invoke(String[] permissions) {
        // Capture the callback function from the requester
        Function1<Boolean,Unit> callback = this.callback;

        if (permissions == null) {
            // No permission list: report not granted
            callback.invoke(false);
        } else if (permissions.length == 0) {
            // Handle case where no permissions are required
            callback.invoke(true);
        } else {
            // This overwrites any callback already pending on the activity, so only the latest
            // request receives the result.
            BaseActivity self = this.activity;

            // Store callback for later invocation after user permission approval or denial
            self.pendingCallback = callback;

            // Launch permission request
            self.permissionHelper.launch(permissions);
        }
        return Unit.INSTANCE;
    }
}
