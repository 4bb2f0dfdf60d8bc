/*
 * Supplies by kind either a new FocusUserAdapter or a one-element permission array naming
 * READ_PHONE_STATE.
 */
package app.diary;

import app.diary.adapter.FocusUserAdapter;
import com.zhy.qianyan.ui.base.BaseActivity;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class PermissionSupplier implements Function0 {
    public final int kind;

    public PermissionSupplier(int kind) {
        this.kind = kind;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new FocusUserAdapter();
            default:
                Lazy sharedValue = BaseActivity.storagePermissions;
                // A new array is built on every call, so a caller can change it without affecting
                // any other caller.
                return new String[]{"android.permission.READ_PHONE_STATE"};
        }
    }
}
