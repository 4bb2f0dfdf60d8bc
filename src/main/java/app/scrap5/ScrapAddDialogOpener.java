/*
 * Item callback for the sticker dialog's schedule list. It opens a ScheduleCardDialog preloaded
 * with the clicked schedule and wires that dialog's save result back to the same row.
 */
package app.scrap5;



import android.os.Bundle;
import android.view.View;

import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;


public final class ScrapAddDialogOpener implements Function3 {
    public final StickerCardDialog fragment;

    public ScrapAddDialogOpener(StickerCardDialog stickerCardDialog) {
        this.fragment = stickerCardDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        // The row position is unboxed here and later captured by the update callback.
        int intValue = (Integer) obj2;
        SchedulesCardBean schedulesCardBean = (SchedulesCardBean) obj3;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(schedulesCardBean, "schedulesCardBean");
        ScheduleCardDialog scheduleCardDialog = new ScheduleCardDialog();
        Bundle bundle = new Bundle();
        // The bean is passed to the dialog as a Parcelable argument under argument_bean.
        bundle.putParcelable("argument_bean", schedulesCardBean);
        scheduleCardDialog.setArguments(bundle);
        StickerCardDialog stickerCardDialog = this.fragment;
        // A save in the editor writes to the row captured here. For example, clicking row 1 makes
        // a save replace items[1] and redraw row 1.
        scheduleCardDialog.onSelect = new SchedulesCardUpdateCallback(stickerCardDialog, intValue);
        // Shown through this dialog's child fragment manager, so the editor is a child of the
        // sticker dialog.
        scheduleCardDialog.show(stickerCardDialog.getChildFragmentManager(), "ScrapAddSchedulesDialogFragment");
        return Unit.INSTANCE;
    }
}
