/*
 * Two-argument predicate that returns a Boolean: true only when the given int equals the user's
 * id.
 */
package app.message;

import com.zhy.qianyan.core.data.model.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UserIdMatcher implements Function2 {

    public UserIdMatcher() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int userId = (Integer) obj;

        User user = (User) obj2;
        // A null user throws here, before the ids are compared.
        Intrinsics.checkNotNullParameter(user, "user");

        return userId == user.getUserId();
    }
}
