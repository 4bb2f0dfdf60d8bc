/*
 * Save handler for the schedule card dialog. It checks the dialog's current schedule, hands it to
 * the dialog's onSelect callback if one is set, and then dismisses the dialog.
 */
package app.scrap5;


import app.toast.ToastUtils;

import android.view.View;

import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean;
import kotlin.jvm.functions.Function1;

public final class SaveSchedulesClickListener implements View.OnClickListener {
    public final ScheduleCardDialog dialog;

    public SaveSchedulesClickListener(ScheduleCardDialog scheduleCardDialog) {
        this.dialog = scheduleCardDialog;
    }

    public final void onClick(View view) {
        ScheduleCardDialog scheduleCardDialog = this.dialog;
        SchedulesCardBean schedulesCardBean = scheduleCardDialog.schedule;
        // With no schedule loaded, the click does nothing and the dialog stays open.
        if (schedulesCardBean != null) {
            // A schedule without a title is not saved.
            if (schedulesCardBean.getTitle().length() == 0) {
                // Returns before onSelect and dismiss, so the dialog stays open with the
                // string-resource toast shown.
                ToastUtils.showToast(scheduleCardDialog, 2131952534);
                return;
            }
            Function1 onSelect = scheduleCardDialog.onSelect;
            if (onSelect != null) {
                onSelect.invoke(schedulesCardBean);
            }
            scheduleCardDialog.dismiss();
        }
    }
}
