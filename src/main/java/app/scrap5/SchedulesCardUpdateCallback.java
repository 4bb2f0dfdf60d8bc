/*
 * Result callback from the schedule editor: it replaces the adapter item at a position captured at
 * creation with the edited SchedulesCardBean, then redraws that row.
 */
package app.scrap5;



import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class SchedulesCardUpdateCallback implements Function1 {
    public final StickerCardDialog fragment;

    public final int position;

    public SchedulesCardUpdateCallback(StickerCardDialog fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null result throws at checkNotNullParameter, before the list is touched.
        SchedulesCardBean schedulesCardBean = (SchedulesCardBean) obj;
        Intrinsics.checkNotNullParameter(schedulesCardBean, "it");
        StickerCardDialog stickerCardDialog = this.fragment;
        // The position was fixed when the editor opened, so it must still index this entry in
        // items.
        stickerCardDialog.getAdapter().getItems().set(this.position, schedulesCardBean);
        // Without this notify, the list keeps showing the old row. For example, with position 2
        // only row 2 rebinds after items[2] is replaced.
        stickerCardDialog.getAdapter().notifyItemChanged(this.position);
        return Unit.INSTANCE;
    }
}
