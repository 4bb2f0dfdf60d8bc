// Stand-in for the Huawei Cloud OBS client (its server can't be had).
package com.obs.services.exception;

public class ObsException extends RuntimeException {
    public ObsException(String message, Throwable cause) {
        super(message, cause);
    }
}
