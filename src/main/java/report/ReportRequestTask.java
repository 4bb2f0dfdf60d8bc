/*
 * Posts report parameters to a URL on whatever thread runs it, retrying only on socket timeouts.
 * The attempt limit comes from the "Common_HttpRetryCount" setting. Each outcome is only logged;
 * nothing is returned or rethrown.
 */
package report;

import android.content.Context;

import app.stream.Logger;

import network.HttpClient;
import settings.AppContext;
import settings.ConfigManager;

import java.net.SocketTimeoutException;
import java.util.HashMap;

public final class ReportRequestTask implements Runnable {
    public final String url;
    public final HashMap params;

    public ReportRequestTask(String url, HashMap params) {
        this.url = url;
        this.params = params;
    }

    @Override
    public final void run() {
        try {
            int retryTimes;
            Context context = AppContext.context;
            retryTimes = ConfigManager.getInstance(context, null).getInt("Common_HttpRetryCount");
            // A stored count of 0 becomes 2. With 2, a first timeout (count 1) loops again, and a
            // second timeout (count 2) stops, so there are two attempts in total.
            if (retryTimes == 0) {
                retryTimes = 2;
            }
            if (retryTimes == 0) {
                retryTimes = 3;
            }
            Logger.info("openSDK_LOG.ReportManager", "-->httpRequest, retryCount: " + retryTimes);
            int count = 0;
            while (true) {
                // The counter is incremented before the attempt. A negative configured count
                // therefore still allows exactly one try, because 1 >= retryTimes ends the loop on
                // the first timeout.
                count++;
                try {
                    Logger.debug("openSDK_LOG.ReportManager", "-->httpRequest, statusCode: " + HttpClient.getInstance().post(url, params).statusCode);
                    // Any response ends the loop, whatever its status code; the status is only
                    // logged.
                    return;
                } catch (SocketTimeoutException e) {
                    Logger.error("openSDK_LOG.ReportManager", "-->ReportCenter httpRequest SocketTimeoutException:", e);
                    // Only timeouts are retried, up to retryTimes attempts.
                    if (count >= retryTimes) {
                        return;
                    }
                } catch (Exception e) {
                    Logger.error("openSDK_LOG.ReportManager", "-->ReportCenter httpRequest Exception:", e);
                    // Non-timeout failures stop at once with no retry.
                    return;
                }
            }
        } catch (Exception e) {
            // Catches failures outside the request loop, such as reading the setting, so the
            // executor thread never sees an exception.
            Logger.error("openSDK_LOG.ReportManager", "-->httpRequest, exception in serial executor:", e);
        }
    }
}
