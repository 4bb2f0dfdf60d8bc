/*
 * Three-argument handler for a member click: it takes a view, a position and a User, and opens
 * that user's personal home page through RouteNavigator.
 */
package app.message;

import android.view.View;

import app.navigation.RouteNavigator;
import com.zhy.qianyan.core.data.model.User;
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MemberSelectAction implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        ((Integer) obj2).intValue();
        User user = (User) obj3;

        int i = ChatRoomDetailActivity.REQUEST_CODE;
        // A null view or member throws here, before any navigation happens.
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(user, "member");
        RouteNavigator.openPersonalHomeOf(RouteNavigator.INSTANCE, user.getUserId());

        return Unit.INSTANCE;
    }
}
