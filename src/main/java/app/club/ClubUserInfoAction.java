/*
 * Item callback that opens the personal home page of the tapped User, using their user id; the
 * index argument is ignored.
 */
package app.club;

import com.zhy.qianyan.core.data.model.User;

import app.navigation.RouteNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClubUserInfoAction implements Function2 {
    @Override
    public Object invoke(Object index, Object item) {
        User info = (User) item;
        RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, info.getUserId());
        return Unit.INSTANCE;
    }
}
