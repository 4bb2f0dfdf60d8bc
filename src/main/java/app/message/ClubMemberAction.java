/*
 * Two-argument callback that opens the personal home page of the member held in a ClubUsers item,
 * using the member's user id through RouteNavigator.
 */
package app.message;

import com.zhy.qianyan.core.data.model.ClubUsers;
import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.RouteNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClubMemberAction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).getClass();
        ClubUsers clubUsers = (ClubUsers) obj2;
        int defaultFlag = ClubChatDetailActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(clubUsers, "clubUsers");
        RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, clubUsers.getMember().getUserId());
        return Unit.INSTANCE;
    }
}
