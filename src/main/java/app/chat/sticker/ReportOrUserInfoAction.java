/*
 * Runs one of two actions chosen by type: type 0 reports the user of a UserActionDialogFragment
 * target and closes that fragment, and any other type asks a UserInfoActivity target to save user
 * info with a selection of 1.
 */
package app.chat.sticker;

import android.os.Bundle;

import app.dialog2.ReportDialog;
import com.zhy.qianyan.ui.setting.info.UserInfoActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReportOrUserInfoAction implements Function0 {
    public final int type;
    public final Object target;

    public ReportOrUserInfoAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                {
                    UserActionDialogFragment fragment = (UserActionDialogFragment) obj;
                    String objId = String.valueOf(fragment.userId);
                    Intrinsics.checkNotNullParameter(objId, "objId");
                    Bundle bundle = new Bundle();
                    bundle.putString("obj_id", objId);
                    // Object type 3 goes with the user's id as a string; is_defender false and
                    // operate 0 match the sticker report.
                    bundle.putInt("obj_type", 3);
                    bundle.putBoolean("is_defender", false);
                    bundle.putInt("operate", 0);
                    ReportDialog reportDialog = new ReportDialog();
                    reportDialog.setArguments(bundle);
                    // Shown through the parent manager rather than the child manager, so the
                    // report dialog outlives the dismiss that follows; showing before dismissing
                    // keeps it attached.
                    reportDialog.show(fragment.getParentFragmentManager(), "ReportDialogFragment");
                    fragment.dismiss();
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any other type saves the UserInfoActivity target's form with user name 1.
                    String[] options = UserInfoActivity.ZODIAC_SIGNS;
                    Integer selection = 1;
                    ((UserInfoActivity) obj).saveUserInfo(selection);
                    return Unit.INSTANCE;
                }
        }
    }
}
