/*
 * Holds a callback and a permission array until invoked, then hands that array to the callback;
 * every invoke repeats this and returns Unit.
 */
package app.paging2;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PermissionRequestTask implements Function0<Unit> {

    final public Function1<String[], Unit> callback;
    final public String[] permissions;

    // Constructor
    public PermissionRequestTask(Function1<String[], Unit> callback, String[] permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public Unit invoke() {
        // Execute callback
        this.callback.invoke(this.permissions);

        return Unit.INSTANCE;
    }
}
