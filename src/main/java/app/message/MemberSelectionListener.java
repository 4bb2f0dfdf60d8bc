/*
 * Item-click callback for the remove-member list. It flips the selection of the tapped ChooseBean,
 * redraws that row, then recolours the title bar menu text by whether any item is now selected.
 * Both the adapter and the activity come in through the constructor.
 */
package app.message;

import android.view.View;

import adapter.ChooseGroupMemberAdapter;
import app.ui.binding.SearchListBinding3;
import com.zhy.qianyan.core.data.bean.ChooseBean;
import com.zhy.qianyan.ui.message.RemoveGroupMemberActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MemberSelectionListener implements Function3 {
    public final ChooseGroupMemberAdapter adapter;
    public final RemoveGroupMemberActivity activity;

    public MemberSelectionListener(ChooseGroupMemberAdapter groupMemberAdapter2, RemoveGroupMemberActivity removeGroupMemberActivity) {
        this.adapter = groupMemberAdapter2;
        this.activity = removeGroupMemberActivity;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        View v = (View) a1;
        int pos = ((Integer) a2).intValue();
        ChooseBean chooseBean = (ChooseBean) a3;
        int i = RemoveGroupMemberActivity.defaultValue;
        Intrinsics.checkNotNullParameter(v, "<unused var>");
        Intrinsics.checkNotNullParameter(chooseBean, "chooseBean");
        // Selection toggles, so tapping the same row twice returns it to its first state.
        chooseBean.setChoose(!chooseBean.isChoose());
        final ChooseGroupMemberAdapter groupMemberAdapter2 = this.adapter;
        // Only the tapped position is redrawn; the other rows keep their current views.
        groupMemberAdapter2.notifyItemChanged(pos);
        Iterable iterable = (Iterable) groupMemberAdapter2.getItems();
        ArrayList arrayList = new ArrayList();
        // Every tap rescans the whole adapter list to collect the selected items.
        for (Object obj : iterable) {
            if (((ChooseBean) obj).isChoose()) {
                arrayList.add(obj);
            }
        }
        // The menu text uses one colour resource when nothing is chosen and another when at least
        // one item is. For example, selecting one row in a list of three gives one selected item,
        // so the second colour is applied.
        if (arrayList.isEmpty()) {
            SearchListBinding3 searchListBinding3 = this.activity.binding;
            if (searchListBinding3 != null) {
                searchListBinding3.titleBar.setMenuTextColor(2131100524);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            SearchListBinding3 searchListBinding32 = this.activity.binding;
            if (searchListBinding32 != null) {
                searchListBinding32.titleBar.setMenuTextColor(2131099708);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
