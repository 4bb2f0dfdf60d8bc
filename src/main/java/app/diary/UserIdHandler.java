package app.diary;

import app.navigation.RouteNavigator;
import com.zhy.qianyan.core.data.model.User;

public final class UserIdHandler implements Bb.p_2 {
    @Override // Bb.p_2
    public final Object A(Object obj, Object obj2) {
        ((Integer) obj).getClass();
        User user = (User) obj2;
        Cb.n_2.f(user, "user");
        // Navigates by the user's id only; no other user fields are passed on.
        RouteNavigator.openPersonalHomeOf(RouteNavigator.instance, user.getUserId());
        return nb.s_2.a;
    }
}
