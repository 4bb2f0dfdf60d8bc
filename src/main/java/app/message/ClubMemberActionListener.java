/*
 * Item click callback for the club member list that opens the personal home page of the clicked
 * member, using only the member's user id.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.model.ClubUsers;

import app.navigation.RouteNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item click handler that opens the clicked club member.
 */
public final class ClubMemberActionListener implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View it = (View) obj;
        ((Integer) obj2).intValue();
        ClubUsers clubUsers = (ClubUsers) obj3;
        Intrinsics.checkNotNullParameter(it, "<unused var>");
        Intrinsics.checkNotNullParameter(clubUsers, "clubUsers");
        // The view and position are ignored; a null ClubUsers fails the check above before any
        // navigation starts.
        RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, clubUsers.getMember().getUserId());
        return Unit.INSTANCE;
    }
}
