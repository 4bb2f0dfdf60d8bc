/*
 * Handles clicks for two share-related actions chosen by kind. Kind 0 saves the previewed emoticon
 * through a storage permission request. Any other kind opens the invite share dialog from the QR
 * code screen. The activity passed at construction must match the cast of the chosen kind.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zhy.qianyan.ui.base.BaseActivity;
import com.zhy.qianyan.ui.message.PreviewEmoticonActivity;
import com.zhy.qianyan.ui.mine.MineQRCodeActivity;

import invite.share.InviteShareDialogFragment;
import kotlin.Unit;

public final class ShareClickListener2 implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public ShareClickListener2(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                String[] permissions = BaseActivity.storagePermissions.getValue();
                BaseActivity previewEmoticonActivity = (PreviewEmoticonActivity) this.activity;
                // Saving the emoticon is handed to requestPermissionsThen with the storage
                // permission set.
                previewEmoticonActivity.requestPermissionsThen(() -> {
                    ((PreviewEmoticonActivity) previewEmoticonActivity).saveEmoticon();
                    return Unit.INSTANCE;
                }, permissions);
                return;
            }
            default: {
                FragmentActivity qrCodeActivity = (MineQRCodeActivity) this.activity;
                InviteShareDialogFragment dialogFragment = new InviteShareDialogFragment();
                Bundle bundle = new Bundle();
                // show_hint is set to false in the arguments before the dialog is shown, so the
                // dialog sees it when it is created.
                bundle.putBoolean("show_hint", false);
                dialogFragment.setArguments(bundle);
                // showNow commits at once under the tag InviteShareDialogFragment, so the dialog
                // is in the fragment manager when onClick returns.
                dialogFragment.showNow(qrCodeActivity.getSupportFragmentManager(), "InviteShareDialogFragment");
                return;
            }
        }
    }
}
