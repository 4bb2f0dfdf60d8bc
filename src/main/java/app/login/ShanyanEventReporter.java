package app.login;

import app.push.PushState;

import com.umeng.analytics.MobclickAgent;

/**
 * Logs an event only when the code is 1000. The message is ignored, and other codes do nothing.
 */
public final class ShanyanEventReporter implements Bb.p_2 {
    @Override
    public final Object A(Object code, Object result) {
        int intValue = ((Integer) code).intValue();
        String message = (String) result;
        Cb.n_2.f(message, "<unused var>");
        if (intValue == 1000) {
            MobclickAgent.onEvent(PushState.appContext, "enter_shanyan");
        }
        return nb.s_2.a;
    }
}
