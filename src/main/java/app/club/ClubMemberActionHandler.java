package app.club;

import com.zhy.qianyan.core.data.model.ClubUsers;

import app.navigation.RouteNavigator;

public final class ClubMemberActionHandler implements Bb.p_2 {

    @Override
    public final Object A(Object o, Object o2) {
        ((Integer) o).getClass();
        ClubUsers clubUsers = (ClubUsers) o2;
        Cb.n_2.f(clubUsers, "clubUsers");
        RouteNavigator.openUserProfile(RouteNavigator.INSTANCE, clubUsers.getMember().getUserId());
        return nb.s_2.a;
    }
}
