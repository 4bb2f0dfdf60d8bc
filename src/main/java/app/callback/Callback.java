/*
 * Reports how an operation ended: success with data, an ErrorInfo error, or cancellation.
 */
package app.callback;

public interface Callback {
    void onSuccess(Object data);

    void onError(ErrorInfo error);

    void onCancel();
}
