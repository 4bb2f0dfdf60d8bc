package app.club;

import com.zhy.qianyan.core.data.model.User;

import app.navigation.RouteNavigator;

public final class ClubUserInfoAction implements Bb.p_2 {
    @Override
    public Object A(Object index, Object item) {
        User info = (User) item;
        RouteNavigator.openPersonalHomeOf(RouteNavigator.instance, info.getUserId());
        return nb.s_2.a;
    }
}
