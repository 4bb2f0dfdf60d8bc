/*
 * Item click callback that moves the single chosen mark in the club title adapter from the
 * previous position to the clicked one, redrawing both rows.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.ui.message.ClubTitleActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the title selection to the clicked item.
 */
public final class ClubTitleSelectListener implements Function3 {

    public final ClubTitleActivity activity;

    public ClubTitleSelectListener(ClubTitleActivity clubTitleActivity) {
        this.activity = clubTitleActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View it = (View) obj;
        int intValue = ((Integer) obj2).intValue();
        ChooseBean chooseBean = (ChooseBean) obj3;
        Intrinsics.checkNotNullParameter(it, "<unused var>");
        Intrinsics.checkNotNullParameter(chooseBean, "chooseBean");
        // selectedIndex must be a valid position in the adapter items, as set after the list
        // loads; a value of -1 makes get throw IndexOutOfBoundsException.
        ClubTitleActivity clubTitleActivity = this.activity;
        ((ChooseBean) clubTitleActivity.getAdapter().getItems().get(clubTitleActivity.selectedIndex)).setChoose(false);
        // Clicking the item that is already chosen clears it and marks it again, so it stays
        // chosen.
        clubTitleActivity.getAdapter().notifyItemChanged(clubTitleActivity.selectedIndex);
        chooseBean.setChoose(true);
        clubTitleActivity.getAdapter().notifyItemChanged(intValue);
        // Stored last, so that the next click clears this row; pendingIndex is not changed here.
        clubTitleActivity.selectedIndex = intValue;
        return Unit.INSTANCE;
    }
}
