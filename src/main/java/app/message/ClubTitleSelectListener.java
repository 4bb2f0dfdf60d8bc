package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.ui.message.ClubTitleActivity;

/**
 * Moves the title selection to the clicked item.
 */
public final class ClubTitleSelectListener implements Bb.q_2 {

    public final ClubTitleActivity activity;

    public ClubTitleSelectListener(ClubTitleActivity clubTitleActivity) {
        this.activity = clubTitleActivity;
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3) {
        View it = (View) obj;
        int intValue = ((Integer) obj2).intValue();
        ChooseBean chooseBean = (ChooseBean) obj3;
        Cb.n_2.f(it, "<unused var>");
        Cb.n_2.f(chooseBean, "chooseBean");
        ClubTitleActivity clubTitleActivity = this.activity;
        ((ChooseBean) clubTitleActivity.getTitleAdapter().items.get(clubTitleActivity.selectedPosition)).setChoose(false);
        clubTitleActivity.getTitleAdapter().notifyItemChanged(clubTitleActivity.selectedPosition);
        chooseBean.setChoose(true);
        clubTitleActivity.getTitleAdapter().notifyItemChanged(intValue);
        // Updated last so the old position is still known when clearing it above. Clicking the
        // already chosen row clears and re-sets the same item.
        clubTitleActivity.selectedPosition = intValue;
        return nb.s_2.a;
    }
}
