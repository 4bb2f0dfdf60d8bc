/*
 * Handles the outcome of a network request made for an EventLogger session. On success the body is
 * parsed as JSON, and when field "r1" is 0 it goes to EventLogger.handleResponse. A non-zero "r1",
 * a body rejected by StringUtils.e, or a parse error goes to EventLogger.handleError, but only
 * when callbackEnabled. On failure, the session's shared fallbackUsed flag lets session.fallback
 * run once. After that, failures report an error when callbackEnabled.
 */
package app.login3;

import c4.Logger;
import h3.ResultHolder;
import m3.StringUtils;
import A4.AbstractTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class OperatorTokenCallback extends AbstractTask {
    /**
     * Shared mutable state: remainingRetries and fallbackUsed are read and written on it, so every
     * callback holding the same session sees the same counts.
     */
    public final EventLogger session;
    public final boolean callbackEnabled;
    public final JSONObject params;
    public final String operator;

    public OperatorTokenCallback(EventLogger session, boolean callbackEnabled, JSONObject params, String operator) {
        super(0);
        this.session = session;
        this.callbackEnabled = callbackEnabled;
        this.params = params;
        this.operator = operator;
    }

    @Override
    public final void onSuccess(String responseBody) {
        boolean callbackEnabled = this.callbackEnabled;
        EventLogger session = this.session;
        try {
            Logger.b("NetworkShanYanLogger", "onSuccess", responseBody);
            if (StringUtils.e(responseBody)) {
                JSONObject responseJson = new JSONObject(responseBody);
                // optInt yields 0 for a missing "r1", so a JSON object without it counts as
                // success.
                if (responseJson.optInt("r1") == 0) {
                    if (callbackEnabled) {
                        ResultHolder resultHolder = session.resultHolder;
                        resultHolder.c(resultHolder.b);
                        // Example: remainingRetries 2 becomes 1 and retry runs; 1 becomes 0 and it
                        // does not. handleResponse follows either way.
                        int remaining = session.remainingRetries - 1;
                        session.remainingRetries = remaining;
                        if (remaining > 0) {
                            session.retry();
                        }
                    }
                    EventLogger.handleResponse(session, responseJson);
                    return;
                }
                if (!callbackEnabled) {
                    return;
                }
            } else if (!callbackEnabled) {
                return;
            }
            // Reached for a non-zero "r1" or a rejected body, in both cases with callbackEnabled.
            EventLogger.handleError(session);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callbackEnabled) {
                EventLogger.handleError(session);
            }
        }
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        EventLogger session;
        boolean callbackEnabled;
        boolean fallbackUsed;
        try {
            Logger.b("NetworkShanYanLogger", "onFailure", errorCode, errorMessage);
            session = this.session;
            // An exception while logging or reading the flag ends the call with neither fallback
            // nor error report.
            fallbackUsed = session.fallbackUsed;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        callbackEnabled = this.callbackEnabled;
        try {
            // The first failure goes through the fallback once before an error is reported.
            if (!fallbackUsed) {
                // Set before calling fallback, so any failure reported after this goes to the
                // error branch instead of repeating the fallback.
                session.fallbackUsed = true;
                session.fallback(this.params, this.operator, callbackEnabled);
                return;
            }
            if (callbackEnabled) {
                EventLogger.handleError(session);
            }
        } catch (Exception e) {
            // Exceptions from fallback or handleError are only printed.
            e.printStackTrace();
        }
    }
}
