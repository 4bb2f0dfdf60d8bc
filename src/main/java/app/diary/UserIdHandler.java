/*
 * Opens the personal home page of the User passed as the second argument. The first argument is
 * only checked to be a non-null Integer, through a cast and getClass, and its value plays no part.
 */
package app.diary;

import app.navigation.RouteNavigator;
import com.zhy.qianyan.core.data.model.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UserIdHandler implements Function2 {
    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).getClass();
        User user = (User) obj2;
        // A null user is rejected before any navigation happens.
        Intrinsics.checkNotNullParameter(user, "user");
        RouteNavigator.INSTANCE.openPersonalHomeOf(RouteNavigator.INSTANCE, user.getUserId());
        return Unit.INSTANCE;
    }
}
