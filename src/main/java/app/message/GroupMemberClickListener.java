/*
 * Member-click callback for the group detail member list that opens the personal home page of the
 * clicked GroupMember through RouteNavigator. It holds no state, so one instance can serve every
 * item.
 */
package app.message;

import android.view.View;

import app.navigation.RouteNavigator;
import com.zhy.qianyan.core.data.model.GroupMember;
import com.zhy.qianyan.ui.message.GroupChatDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class GroupMemberClickListener implements Function3 {
    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        View v = (View) a1;
        ((Integer) a2).intValue();
        GroupMember groupMember = (GroupMember) a3;
        int i = GroupChatDetailActivity.DEFAULT_VALUE;
        // A null view or member fails fast here. The position is unboxed, so a null position also
        // throws.
        Intrinsics.checkNotNullParameter(v, "<unused var>");
        Intrinsics.checkNotNullParameter(groupMember, "groupMember");
        int userId = groupMember.getUserId();
        RouteNavigator routeNavigator = RouteNavigator.INSTANCE;
        RouteNavigator.openPersonalHomeOf(routeNavigator, userId);
        return Unit.INSTANCE;
    }
}
