/*
 * Click handler whose integer variant picks the action: 0 refreshes the talk adapter of a
 * MineTalkActivity target, and any other value opens a ScheduleCardDialog from a StickerCardDialog
 * target. The target's runtime type must match its variant, or the cast throws ClassCastException.
 */
package app.message;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.ui.message.MineTalkActivity;
import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean;

import app.scrap5.ScheduleCardDialog;
import app.scrap5.StickerCardDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 is special, and every other value takes the default
     * branch.
     */
    public final int variant;
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.variant) {
            case 0:
                int i = MineTalkActivity.defaultValue;
                ((MineTalkActivity) target).getTalkAdapter().refresh();
                return;
            default:
                // The dialog starts from an empty, unselected bean, passed under the argument_bean
                // key.
                SchedulesCardBean schedulesCardBean = new SchedulesCardBean("", false);
                ScheduleCardDialog scheduleCardDialog = new ScheduleCardDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("argument_bean", schedulesCardBean);
                scheduleCardDialog.setArguments(bundle);
                // A selection made in the dialog goes back to the sticker dialog through a
                // ClubNotifyHandler of variant 3.
                scheduleCardDialog.onSelect = (Function1) new ClubNotifyHandler(3, (StickerCardDialog) target);
                // The dialog is shown in the sticker dialog's child fragment manager, so it is
                // tied to that dialog.
                scheduleCardDialog.show(((StickerCardDialog) target).getChildFragmentManager(), "ScrapAddSchedulesDialogFragment");
                return;
        }
    }
}
