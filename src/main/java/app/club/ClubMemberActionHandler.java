/*
 * Opens, through RouteNavigator, the personal home of the member inside the given ClubUsers. The
 * Integer argument is only null-checked through getClass() and is otherwise ignored.
 */
package app.club;

import com.zhy.qianyan.core.data.model.ClubUsers;

import app.navigation.RouteNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberActionHandler implements Function2<Integer, ClubUsers, Unit> {

    @Override
    public final Unit invoke(Integer o, ClubUsers o2) {
        o.getClass();
        ClubUsers clubUsers = o2;
        Intrinsics.checkNotNullParameter(clubUsers, "clubUsers");
        RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, clubUsers.getMember().getUserId());
        return Unit.INSTANCE;
    }
}
