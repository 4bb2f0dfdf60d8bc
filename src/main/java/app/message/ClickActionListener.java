/*
 * Handles clicks according to kind. Kind 0 closes the emoticon preview. Any other kind requests
 * the photo permissions on the QR code screen and then runs QrCodeSaveAction kind 0. The activity
 * passed in must match the cast of the chosen kind.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.PreviewEmoticonActivity;
import com.zhy.qianyan.ui.mine.MineQRCodeActivity;

import app.mine.QrCodeSaveAction;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ClickActionListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((PreviewEmoticonActivity) this.activity).finish();
                return;
            default: {
                String[] permissions = BaseActivity.photoPermissions.getValue();
                BaseActivity qrCodeActivity = (MineQRCodeActivity) this.activity;
                // The save goes through requestPermissionsThen rather than running directly, so it
                // depends on the permission request.
                qrCodeActivity.requestPermissionsThen(new QrCodeSaveAction(0, qrCodeActivity), permissions);
                return;
            }
        }
    }
}
