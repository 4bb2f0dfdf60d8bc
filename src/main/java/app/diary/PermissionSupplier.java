package app.diary;

import app.diary.adapter.FocusUserAdapter;
import com.zhy.qianyan.ui.base.BaseActivity;

public final class PermissionSupplier implements Bb.a_2 {
    public final int kind;

    public PermissionSupplier(int kind) {
        this.kind = kind;
    }

    @Override // Bb.a_2
    public final Object c() {
        switch (this.kind) {
            case 0:
                // Each call returns a new adapter rather than a shared one.
                return new FocusUserAdapter();
            default:
                nb.n_2 sharedValue = BaseActivity.sharedValue;
                // A new one-element array is built on every call, holding only the phone-state
                // permission.
                return new String[]{"android.permission.READ_PHONE_STATE"};
        }
    }
}
