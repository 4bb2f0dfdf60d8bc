package app.chat;

import com.netease.nimlib.sdk.auth.LoginInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The success callback of the message list's IM login (Login.login2): it holds nothing of the
 * screen and only null-checks the login info it receives.
 */
public final class LoginCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((LoginInfo) obj, "it");
        return Unit.INSTANCE;
    }
}
