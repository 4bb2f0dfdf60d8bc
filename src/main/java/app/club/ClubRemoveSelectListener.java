/*
 * Item click handler for the member removal list. It flips the item's chosen flag, then keeps the
 * activity's clubUsers map in step: it adds the member under its user id when chosen and removes
 * it when unchosen. Finally it redraws just that row.
 */
package app.club;

import android.view.View;



import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.core.data.model.ClubUsers;
import com.zhy.qianyan.ui.club.ClubRemoveActivity;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;


public final class ClubRemoveSelectListener implements Function3<View, Integer, ChooseBean<ClubUsers>, Unit> {

    public final ClubRemoveActivity activity;

    public ClubRemoveSelectListener(ClubRemoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(final View itemView, final Integer index, final ChooseBean<ClubUsers> item) {
        final View it = itemView;
        final int position = index;
        ChooseBean chooseBean = (ChooseBean) item;
        Intrinsics.checkNotNullParameter(it, "<unused var>");
        Intrinsics.checkNotNullParameter(chooseBean, "chooseBean");
        chooseBean.setChoose(!chooseBean.isChoose());
        ClubRemoveActivity removeActivity = activity;
        // The flag is read after toggling, so an item that was unchosen is now added. Both
        // branches use the member's user id as the key, boxed to Integer, so a second click
        // removes exactly the entry the first one added.
        if (chooseBean.isChoose()) {
            ((HashMap) removeActivity.clubUsers).put(((ClubUsers) chooseBean.getData()).getMember().getUserId(), chooseBean.getData());
        }
        else {
            removeActivity.clubUsers.remove(Integer.valueOf(((ClubUsers) chooseBean.getData()).getMember().getUserId()));
        }
        removeActivity.getHelper().notifyItemChanged(position);
        return Unit.INSTANCE;
    }
}
