/*
 * Relays authentication results from the login SDK. Each callback measures two durations against
 * the uptime clock and records the outcome in SdkState.state. It then queues an AuthEventTask
 * carrying the shared ListenerRegistry on EventDispatcher.
 */
package app.login2;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.listener.AuthCallbacks;

import config.SdkState;
import util.EventDispatcher;
import util.StringUtils;

public final class AuthCallbackHandler implements AuthCallbacks {
    @Override
    public final void authFailed(int code, int phase, String errorCode, String token, int type, String processName, long time0, long time1, long initTime) {
        String errorMessage = StringUtils.format(phase, token, errorCode);
        // Both durations use uptimeMillis, so initTime and time1 must come from that same clock;
        // for example, initTime 1000 read at 1500 gives 500.
        long processTime = SystemClock.uptimeMillis() - initTime;
        long totalTime = SystemClock.uptimeMillis() - time1;
        // A failure stores 0 here and passes 0 to the task, while authSuccessed stores and passes
        // 1.
        SdkState.state.set(0);
        ListenerRegistry registry = ListenerRegistry.getInstance();
        EventDispatcher.execute(new AuthEventTask(code, phase, 11, 0, time0, totalTime, processTime, registry, processName, errorMessage, token));
    }

    @Override
    public final void authSuccessed(int code, int phase, String data, String token, int type, String processName, long time0, long time1, long initTime) {
        long processTime = SystemClock.uptimeMillis() - initTime;
        long totalTime = SystemClock.uptimeMillis() - time1;
        SdkState.state.set(1);
        ListenerRegistry registry = ListenerRegistry.getInstance();
        EventDispatcher.execute(new AuthEventTask(code, phase, 11, 1, time0, totalTime, processTime, registry, processName, data, token));
    }
}
