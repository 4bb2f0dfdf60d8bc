/*
 * Callback taking a result code and a message. It logs an enter_shanyan analytics event only when
 * the code is 1000, requires the message to be non-null but otherwise ignores it, and returns
 * Unit.
 */
package app.login;

import app.push.PushState;

import com.umeng.analytics.MobclickAgent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ShanyanEventReporter implements Function2 {
    @Override
    public final Object invoke(Object code, Object result) {
        int intValue = ((Integer) code).intValue();
        String message = (String) result;
        Intrinsics.checkNotNullParameter(message, "<unused var>");
        if (intValue == 1000) {
            MobclickAgent.onEvent(PushState.appContext, "enter_shanyan");
        }
        return Unit.INSTANCE;
    }
}
