package app.message;

import android.view.View;

import app.navigation.RouteNavigator;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;

/**
 * Tapping a group member opens that member's personal home page by user id. The view and position
 * arguments are not otherwise used.
 */
public final class GroupMemberClickListener implements Bb.q_2 {
    @Override
    public final Object l(Object a1, Object a2, Object a3) {
        View v = (View) a1;
        ((Integer) a2).intValue();
        GroupMember groupMember = (GroupMember) a3;
        int i = GroupChatDetailActivity.DEFAULT_VALUE;
        Cb.n_2.f(v, "<unused var>");
        Cb.n_2.f(groupMember, "groupMember");
        int userId = groupMember.getUserId();
        RouteNavigator routeNavigator = RouteNavigator.instance;
        RouteNavigator.openPersonalHomeOf(routeNavigator, userId);
        return nb.s_2.a;
    }
}
