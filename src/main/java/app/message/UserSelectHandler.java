/*
 * Handles a tap on a user row by opening that user's personal home page through RouteNavigator.
 * The view is only checked for null and the row position is only unboxed.
 */
package app.message;

import android.view.View;

import app.navigation.RouteNavigator;
import com.zhy.qianyan.core.data.model.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class UserSelectHandler implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        ((Integer) obj2).intValue();
        User user = (User) obj3;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(user, "user");
        RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, user.getUserId());
        return Unit.INSTANCE;
    }
}
