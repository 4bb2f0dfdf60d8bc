/*
 * Callback whose three methods all do nothing, so every outcome is ignored.
 */
package app.callback;

public class DefaultCallback implements Callback {
    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onCancel() {

    }
}
