/*
 * Delivers one phone-info result to every GetPhoneInfoListener held in the shared
 * ListenerRegistry, then clears that list so each waiting listener hears this result once. For
 * each listener, run writes an info log, invokes the callback, updates the multi-listener flag and
 * reports an event through the EventLogger singleton with the captured retry, phase and timing
 * values. An exception from any step ends the loop, skips the clear, and is logged instead of
 * propagating.
 */
package app.login2;

import app.login3.EventLogger;

import logging.Logger;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;

import java.util.Iterator;

public final class PhoneInfoCallbackTask implements Runnable {
    public final ListenerRegistry registry;
    public final int code;
    public final int processName;
    public final String result;
    public final String operator;
    public final int sdkType;
    public final String token;
    public final int retryCount;
    public final int phase;
    public final long elapsedTime;
    public final long costTime;
    public final long totalTime;

    public PhoneInfoCallbackTask(ListenerRegistry registry, int code, int processName, String result, String operator, int sdkType, String token, int retryCount, int phase, long elapsedTime, long costTime, long totalTime) {
        this.registry = registry;
        this.code = code;
        this.processName = processName;
        this.result = result;
        this.operator = operator;
        this.sdkType = sdkType;
        this.token = token;
        this.retryCount = retryCount;
        this.phase = phase;
        this.elapsedTime = elapsedTime;
        this.costTime = costTime;
        this.totalTime = totalTime;
    }

    @Override
    public final void run() {
        try {
            Iterator<GetPhoneInfoListener> iterator = registry.phoneInfoListeners.iterator();
            // Marks events reported while more than one listener was waiting
            boolean isAdd = false;

            while (iterator.hasNext()) {
                GetPhoneInfoListener listener = iterator.next();
                // The info log reads isAdd before this iteration's size check, so with two
                // listeners it shows false then true, while both events log true.
                Logger.info("ProcessShanYanLogger", "getPhoneInfoCallBack code", code, "processName", processName, "result", result, "operator", operator, "isAdd", isAdd);

                listener.getPhoneInfoStatus(code, result);

                if (registry.phoneInfoListeners.size() > 1) {
                    isAdd = true;
                }

                EventLogger.getInstance().log(code, sdkType, result, token, operator, processName, retryCount, phase, elapsedTime, costTime, totalTime, isAdd);
            }

            // Listeners registered after this point wait for the next result.
            registry.phoneInfoListeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("ExceptionShanYanTask", "getPhoneInfoCallBack Exception", e);
        }
    }
}
