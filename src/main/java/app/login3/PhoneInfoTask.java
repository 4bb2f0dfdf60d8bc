/*
 * Runs one phone-info request on the calling thread. It checks network and phone-state
 * permissions, reads a delay from config, and schedules a DelayedPhoneInfoTask on TaskScheduler's
 * shared executor. It then branches on SdkState.initStatus. A nonzero status hands the request to
 * SdkCore.fetchPhoneInfo. A zero status either reports an account-disabled failure, when config
 * flag cl_jm_a6 is 1, or initializes AuthDispatcher. Any exception is reported through the SDK
 * callback as failure 1014.
 */
package app.login3;

import android.Manifest;
import android.content.Context;

import app.logging.Logger;

import app.core.SdkState;

import app.login2.PhoneInfoCallback;

import app.util.ConfigReader;
import app.util.DelayedPhoneInfoTask;
import app.util.EventDispatcher;
import app.util.TaskScheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PhoneInfoTask implements Runnable {
    /**
     * The timing values and the request key are kept unchanged and forwarded to the scheduled
     * task, the callbacks and the fetch path.
     */
    public final long intervalMillis;
    public final int simType;
    public final String requestKey;
    public final long startTime;
    public final long timeoutMillis;
    public final SdkCore sdk;

    public PhoneInfoTask(SdkCore sdk, int simType, long startTime, long timeoutMillis, long intervalMillis, String requestKey) {
        this.sdk = sdk;
        this.simType = simType;
        this.startTime = startTime;
        this.timeoutMillis = timeoutMillis;
        this.intervalMillis = intervalMillis;
        this.requestKey = requestKey;
    }

    @Override
    public final void run() {
        SdkCore sdk = this.sdk;
        try {
            int type = this.simType;
            EventDispatcher.checkPermissions(sdk.context, new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE});
            int delaySeconds = ConfigReader.getInt(sdk.context, "cl_jm_e7", 4);
            // Multiplying by 1000L keeps the product in long arithmetic. With the default of 4
            // seconds this gives 4000 ms, which is used both as the schedule delay and as a task
            // argument.
            long delayMillis = delaySeconds * 1000L;
            DeviceInfo.getInstance();
            Context context = sdk.context;
            String operatorInfo = DeviceInfo.getOperatorInfo(context);
            long start = this.startTime;
            long timeout = this.timeoutMillis;
            ExecutorService executorService = TaskScheduler.executor;
            // The shared executor is recreated with one thread when it was never set or has been
            // shut down, because scheduling on a shut-down executor would be rejected.
            if (executorService == null || executorService.isShutdown()) {
                TaskScheduler.executor = new ScheduledThreadPoolExecutor(1);
            }
            // Runs the delayed follow-up after the configured number of seconds
            TaskScheduler.executor.schedule(new DelayedPhoneInfoTask(sdk.callback, delayMillis, type, operatorInfo, start, timeout, this.intervalMillis), delayMillis, TimeUnit.MILLISECONDS);
            AtomicInteger initStatus = SdkState.initStatus;
            Logger.info("ProcessShanYanLogger", "getPhoneInfoMethod delay",
                    delaySeconds,
                    "INIT_STATUS", initStatus.get());
            // A nonzero init status skips the disable check and the AuthDispatcher setup, and the
            // delayed task scheduled above stays queued.
            if (initStatus.get() != 0) {
                sdk.fetchPhoneInfo(this.startTime, this.requestKey, this.timeoutMillis, this.intervalMillis, this.simType);
                return;
            }
            // Remote config flag marks the account as disabled
            if (1 == ConfigReader.getInt(sdk.context, "cl_jm_a6", 0)) {
                SdkState.enabled = false;
                PhoneInfoCallback disabledCallback = sdk.callback;
                int disabledSimType = this.simType;
                DeviceInfo.getInstance();
                Context disabledContext = sdk.context;
                String disabledOperatorInfo = DeviceInfo.getOperatorInfo(disabledContext);
                long disabledStart = this.startTime;
                long disabledTimeout = this.timeoutMillis;
                long disabledInterval = this.intervalMillis;
                // Failure code 1032 is passed as both code arguments, together with freshly read
                // operator info and the request's original timing values.
                disabledCallback.getPhoneInfoFailed(1032, 1032, "禁用", "Account Disabled", disabledSimType, disabledOperatorInfo, disabledStart, disabledTimeout, disabledInterval);
                return;
            }
            AuthDispatcher.getInstance().init(this.simType, this.startTime, this.timeoutMillis);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("ExceptionShanYanTask", "getPhoneInfoMethod Exception", e);
            // Scheduling happens early, so an exception thrown after it leaves the delayed task
            // queued while this 1014 failure is also reported.
            PhoneInfoCallback failureCallback = sdk.callback;
            String message = "SDK ExceptiongetPhoneInfoMethod--Exception_e=" + e.toString();
            DeviceInfo.getInstance();
            Context failureContext = sdk.context;
            String failureOperatorInfo = DeviceInfo.getOperatorInfo(failureContext);
            failureCallback.getPhoneInfoFailed(1014, 1014, "异常", message, this.simType, failureOperatorInfo, this.startTime, this.timeoutMillis, this.intervalMillis);
        }
    }
}
