/*
 * A Runnable that starts the SdkCore singleton's process for its stored request id and timeout,
 * passing null and a fixed type of 3, and then logs the start.
 */
package app.login3;

import app.logging.Logger;

public final class PhoneInfoStartTask implements Runnable {
    public final long requestId;
    public final long timeoutMillis;

    public PhoneInfoStartTask(long requestId, long timeoutMillis) {
        this.requestId = requestId;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        SdkCore.getInstance().startProcess(requestId, null, timeoutMillis, 3);
        Logger.info("ProcessShanYanLogger", "getPhoneInfoMethod start ");
    }
}
