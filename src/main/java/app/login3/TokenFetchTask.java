/*
 * Picks the path used to start fetching a token for the operator returned by AuthConfig.i. CMCC
 * always goes straight to dispatcher.c. CTCC and CUCC read two config flags and use dispatcher.c
 * when the first is 1 and the second non-zero; CUCC first lets SdkCore.a().h end the run.
 * Otherwise dispatcher.d is used when three readiness checks all pass, else SdkCore.a().d. Any
 * exception reports code 1014 to the listener, and SdkState.i is reset to 0 on every exit.
 */
package app.login3;

import android.content.Context;

import c4.Logger;
import g3.SdkState;
import app.login2.ListenerRegistry;
import app.login2.TokenListener;
import m3.ConfigReader;
import m3.StringUtils;
import m3.TimeoutReporter;

public final class TokenFetchTask implements Runnable {
    public final TokenDispatcher dispatcher;
    public final long startTime;
    public final long deadline;
    public final long timeoutMs;

    public TokenFetchTask(TokenDispatcher dispatcher, long startTime, long deadline, long timeoutMs) {
        this.dispatcher = dispatcher;
        this.startTime = startTime;
        this.deadline = deadline;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void run() {
        TokenDispatcher dispatcher = this.dispatcher;
        try {
            AuthConfig authConfig = AuthConfig.b();
            Context context = dispatcher.context;
            authConfig.getClass();
            String operator = AuthConfig.i(context);
            // Read with default 4 and scaled by 1000 below, so 4 becomes 4000.
            int retryIntervalSeconds = ConfigReader.e(dispatcher.context, "cl_jm_e8", 4);
            TokenListener listener = dispatcher.listener;
            TimeoutReporter.a(((long) retryIntervalSeconds) * 1000, this.startTime, this.deadline, this.startTime, listener, operator);
            Logger.c("ProcessShanYanLogger", "startGetToken operator", operator, "delay", Integer.valueOf(retryIntervalSeconds));
            if ("CMCC".equals(operator)) {
                dispatcher.c(operator, this.startTime, this.deadline, this.timeoutMs);
                return;
            }
            int dispatchReady = 0;
            int primaryFlag = 0;
            // Other operators keep primaryFlag 0, so the flag shortcut never fires and they fall
            // through to the readiness checks.
            int secondaryFlag = 1;
            if ("CTCC".equals(operator)) {
                primaryFlag = ConfigReader.e(dispatcher.context, "cl_jm_d6", 0);
                secondaryFlag = ConfigReader.e(dispatcher.context, "cl_jm_e5", 1);
            } else if ("CUCC".equals(operator)) {
                // A true result ends the run here; finally still resets SdkState.i.
                if (SdkCore.a().h(this.startTime, operator, this.deadline, this.timeoutMs, 4)) {
                    return;
                }
                primaryFlag = ConfigReader.e(dispatcher.context, "cl_jm_d5", 0);
                secondaryFlag = ConfigReader.e(dispatcher.context, "cl_jm_e4", 1);
            }
            // Example: flags 1 and 1 dispatch here; flags 1 and 0 fall through to the readiness
            // checks.
            if (primaryFlag == 1 && secondaryFlag != 0) {
                dispatcher.c(operator, this.startTime, this.deadline, this.timeoutMs);
                return;
            }
            int state = SdkState.g.get();
            ListenerRegistry registry = ListenerRegistry.a();
            Context context2 = dispatcher.context;
            registry.getClass();
            boolean containsKey = ListenerRegistry.d(context2);
            Logger.c("ProcessShanYanLogger", "startGetToken status", Integer.valueOf(state), Boolean.valueOf(containsKey));
            String cachedValue = ConfigReader.g(this.dispatcher.context, "cl_jm_f7", "");
            // All three must hold: SdkState.g non-zero, the context found by ListenerRegistry.d,
            // and the cached string (default "") not accepted by StringUtils.d.
            if (state != 0 && containsKey && !StringUtils.d(cachedValue)) {
                dispatchReady = 1;
            }
            if (dispatchReady != 0) {
                this.dispatcher.d(SdkState.a, this.startTime, this.deadline, this.timeoutMs);
            } else {
                SdkCore.a().d(this.startTime, operator, this.deadline, 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("ExceptionShanYanTask", "startGetToken Exception", e);
            // Reports "Unknown_Operator" even when the operator was already resolved, with the
            // exception text appended to the message.
            this.dispatcher.listener.getTokenFailed(1014, 1014, "异常", "SDK ExceptionstartGetToken--Exception_e=" + e, "Unknown_Operator", this.startTime, this.deadline, this.timeoutMs);
        } finally {
            // Runs after the early returns too, so the flag is cleared whether the run dispatched,
            // returned or failed.
            SdkState.i.set(0);
        }
    }
}
