/*
 * Runs the start of an authentication attempt. It asks EventDispatcher to check five network and
 * phone-state permissions, then picks a path from SdkState.initStatus. When the status is 0, it
 * either reports the account as disabled or hands off to AuthDispatcher; otherwise it runs the
 * auth directly.
 */
package app.login3;

import app.logging.Logger;

import app.core.SdkState;

import app.util.ConfigReader;
import app.util.EventDispatcher;

public final class PermissionAndAuthRunnable implements Runnable {

    public final long deadline;

    public final long timeout;

    public final AuthTask2 task;

    public final long requestTime;

    public PermissionAndAuthRunnable(AuthTask2 authTask, long j, long j2, long j3) {
        this.task = authTask;
        this.requestTime = j;
        this.deadline = j2;
        this.timeout = j3;
    }

    @Override
    public final void run() {
        AuthTask2 task2 = this.task;
        try {
            EventDispatcher.checkPermissions(task2.context, new String[]{"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE", "android.permission.READ_PHONE_STATE"});
            Logger.info("ProcessShanYanLogger", "authStart processName", (Object) 11, "INIT_STATUS", SdkState.initStatus.get());
            // A status of 0 sends the request through AuthDispatcher; any other value goes
            // straight to AuthTask2.runAuth.
            if (SdkState.initStatus.get() == 0) {
                // A stored cl_jm_a6 value of 1 clears SdkState.authEnabled and fails the request
                // with 1032. The default 0 lets dispatch go ahead.
                if (1 == ConfigReader.getInt(task2.context, "cl_jm_a6", 0)) {
                    SdkState.authEnabled = false;
                    task2.callback.authFailed(1032, 1032, "禁用", "Account Disabled", 11, HiltFragmentComponent.getInstance().getOperatorName(task2.context), this.requestTime, this.deadline, this.timeout);
                    return;
                }
                AuthDispatcher.getInstance().dispatchAuth(11, this.requestTime, this.deadline);
                return;
            }
            // This uses the AuthTask2 singleton rather than the task held by this runnable, while
            // failures are still reported through this.task's callback.
            AuthTask2.getInstance().runAuth(this.requestTime, this.deadline, this.timeout);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("ExceptionShanYanTask", "authStart Exception", e);
            task2.callback.authFailed(1014, 1014, "异常", "SDK Exception:authStart--Exception_e=" + e, 11, HiltFragmentComponent.getInstance().getOperatorName(task2.context), this.requestTime, this.deadline, this.timeout);
        }
    }
}
