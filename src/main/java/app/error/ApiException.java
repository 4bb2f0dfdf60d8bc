/*
 * Checked exception holding a code (0 by default), a message and a BagDialog response; the
 * constructors set either a cause or the response.
 */
package app.error;

import app.dialog.BagDialog;

public final class ApiException extends Exception {
    public int code = 0;
    public String message;
    public BagDialog response;

    public ApiException() {
    }

    public ApiException(Exception cause) {
        super(cause);
    }

    public ApiException(BagDialog response) {
        this.response = response;
    }
}
