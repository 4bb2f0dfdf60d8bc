package app.message;

import android.view.View;

import app.navigation.RouteNavigator;
import com.zhy.qianyan.core.data.model.User;

/**
 * Item click on a user opens that user's personal home. The view and the position are not used.
 */
public final class UserSelectHandler implements Bb.q_2 {
    @Override
    public final Object l(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        ((Integer) obj2).intValue();
        User user = (User) obj3;
        Cb.n_2.f(view, "<unused var>");
        Cb.n_2.f(user, "user");
        RouteNavigator.openPersonalHomeOf(RouteNavigator.instance, user.getUserId());
        return nb.s_2.a;
    }
}
