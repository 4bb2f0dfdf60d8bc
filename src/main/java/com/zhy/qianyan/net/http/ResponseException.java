/*
 * Carries a server status code and message out of a failed API reply; the message also goes to
 * Exception, so getMessage() and getStatusMessage() return the same text.
 */
package com.zhy.qianyan.net.http;

public class ResponseException extends Exception {

    public static final int STATUS_CODE_SUCCESS = 0;

    public static final int ERROR_CODE_TOKEN_EXPIRED = 1;

    private final int mStatusCode;
    private final String mStatusMessage;

    public ResponseException(int statusCode, String statusMessage) {
        super(statusMessage);
        mStatusCode = statusCode;
        mStatusMessage = statusMessage;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }
}
