package com.zhy.qianyan.net.http;

/**
 * A request that got no usable answer: no response, an unreadable body, an HTTP error or a
 * failed connection.
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
        super();
    }

    public NetworkConnectionException(String message) {
        super(message);
    }

    public NetworkConnectionException(Throwable cause) {
        super(cause);
    }
}
