/*
 * Opens the report dialog for one target id from the sticker picker's menu. The menu is hidden,
 * the id is packed with a fixed object type into ReportDialog arguments, and the dialog is shown
 * in the upload fragment's child fragment manager.
 */
package app.chat.sticker;

import android.os.Bundle;
import android.view.View;

import app.dialog2.ReportDialog;
import app.emoticon.panel.UploadStickersFragment;
import app.ui.binding.PkAlertBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
    public final StickerPickerDialog dialog;
    public final int targetId;
    public final UploadStickersFragment fragment;

    public ReportClickListener(StickerPickerDialog stickerPickerDialog, int targetId, UploadStickersFragment uploadStickersFragment) {
        this.dialog = stickerPickerDialog;
        this.targetId = targetId;
        this.fragment = uploadStickersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PkAlertBinding binding = dialog.binding;
        // Throws if the picker's binding is null, before any report dialog is built.
        Intrinsics.checkNotNull(binding);
        binding.menuContainer.setVisibility(View.GONE);
        String objId = String.valueOf(targetId);
        Intrinsics.checkNotNullParameter(objId, "objId");
        Bundle bundle = new Bundle();
        bundle.putString("obj_id", objId);
        // Fixed at 8, while ReportOrUserInfoAction sends 3 for its user report.
        bundle.putInt("obj_type", 8);
        bundle.putBoolean("is_defender", false);
        bundle.putInt("operate", 0);
        ReportDialog reportDialog = new ReportDialog();
        reportDialog.setArguments(bundle);
        // Because the child manager is used, the report dialog is removed along with the upload
        // fragment.
        reportDialog.show(fragment.getChildFragmentManager(), "ReportDialogFragment");
    }
}
