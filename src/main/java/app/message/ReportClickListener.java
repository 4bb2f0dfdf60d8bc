/*
 * Click listener with two behaviours chosen by variant. Variant 0 opens a report dialog for the
 * emoticon shown in a PreviewEmoticonActivity. Any other value refreshes the club invite adapter
 * of a ClubSearchFragment. The target must be the class its variant expects, or the click throws
 * ClassCastException.
 */
package app.message;

import android.os.Bundle;
import android.view.View;

import app.dialog2.ReportDialog;
import com.zhy.qianyan.ui.club.ClubSearchFragment;
import com.zhy.qianyan.ui.message.PreviewEmoticonActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ReportClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    PreviewEmoticonActivity previewEmoticonActivity = (PreviewEmoticonActivity) this.target;
                    String objId = String.valueOf(previewEmoticonActivity.getEmoticonId());
                    Intrinsics.checkNotNullParameter(objId, "objId");
                    Bundle bundle = new Bundle();
                    // The bundle carries the emoticon id as a string under obj_id, plus fixed
                    // obj_type, is_defender and operate values.
                    bundle.putString("obj_id", objId);
                    bundle.putInt("obj_type", 8);
                    bundle.putBoolean("is_defender", false);
                    bundle.putInt("operate", 0);
                    ReportDialog reportDialog = new ReportDialog();
                    // Arguments are attached before show, while the fragment is not yet added, as
                    // Fragment.setArguments requires.
                    reportDialog.setArguments(bundle);
                    reportDialog.show(previewEmoticonActivity.getSupportFragmentManager(), "ReportDialogFragment");
                    return;
                }
            default:
                ((ClubSearchFragment) this.target).getClubInviteAdapter().refresh();
                return;
        }
    }
}
