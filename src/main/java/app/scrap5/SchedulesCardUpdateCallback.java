package app.scrap5;

import Bb.l_2;

import Cb.n_2;

import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean;

import nb.s_2;

/**
 * Writes an edited schedule back into the row it came from and redraws only that row.
 */
public final class SchedulesCardUpdateCallback implements l_2 {
    public final StickerCardDialog fragment;

    public final int position;

    public SchedulesCardUpdateCallback(StickerCardDialog fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final Object m(Object obj) {
        SchedulesCardBean schedulesCardBean = (SchedulesCardBean) obj;
        n_2.f(schedulesCardBean, "it");
        StickerCardDialog stickerCardDialog = this.fragment;
        // The position was fixed when the editor opened, so it must still index this entry in
        // data.
        stickerCardDialog.getAdapter().data.set(this.position, schedulesCardBean);
        stickerCardDialog.getAdapter().notifyItemChanged(this.position);
        return s_2.a;
    }
}
