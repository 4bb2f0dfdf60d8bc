/*
 * Delivers one init result to every InitListener waiting in the shared ListenerRegistry, then
 * empties that list so later results reach only listeners registered afterwards. The constructor
 * only captures the result and its timing values. run walks the list, logs and calls each
 * listener, and reports one event per listener through the EventLogger singleton. An exception
 * from any listener or logger ends the loop before the clear and is logged instead of propagating.
 */
package app.login2;

import app.login3.EventLogger;

import logging.Logger;

import com.chuanglan.shanyan_sdk.listener.InitListener;

import java.util.Iterator;

public final class InitCallbackTask implements Runnable {
    public final ListenerRegistry registry;
    public final int code;
    public final int processName;
    public final String result;
    public final String operator;
    public final int sdkType;
    public final String token;
    public final int retryCount;
    public final long elapsedTime;
    public final long costTime;
    public final long totalTime;

    public InitCallbackTask(int code, int processName, int sdkType, int retryCount, long elapsedTime, long costTime, long totalTime, ListenerRegistry registry, String result, String operator, String token) {
        this.registry = registry;
        this.code = code;
        this.processName = processName;
        this.result = result;
        this.operator = operator;
        this.sdkType = sdkType;
        this.token = token;
        this.retryCount = retryCount;
        this.elapsedTime = elapsedTime;
        this.costTime = costTime;
        this.totalTime = totalTime;
    }

    @Override
    public final void run() {
        try {
            Iterator<InitListener> iterator = registry.initListeners.iterator();
            // Marks events reported while more than one listener was waiting
            boolean isAdd = false;

            while (iterator.hasNext()) {
                InitListener listener = iterator.next();
                Logger.info("ProcessShanYanLogger", "initCallBack code", code, "processName", processName, "result", result, "operator", operator);
                listener.getInitStatus(code, result);

                // The size is read after each callback and the flag never resets, so with two
                // listeners both events carry true, and with one listener the event carries false.
                if (registry.initListeners.size() > 1) {
                    isAdd = true;
                }

                EventLogger.getInstance().log(code, sdkType, result, token, operator, processName, 1, retryCount, elapsedTime, costTime, totalTime, isAdd);
            }

            // This is reached only when every listener returned normally.
            registry.initListeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("ExceptionShanYanTask", "initCallBack Exception", e);
        }
    }
}
