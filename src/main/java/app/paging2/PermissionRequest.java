/*
 * Defers a permission request: it keeps a callback and a permission array, and each invoke passes
 * that same array to the callback and returns Unit.
 */
package app.paging2;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PermissionRequest implements Function0<Unit> {

    public final Function1<String[], Unit> callback;
    public final String[] permissions;
    public PermissionRequest(Function1<String[], Unit> callback, String[] permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }
    @Override
    public Unit invoke() {
        Function1<String[], Unit> callback = this.callback;
        String[] permissions = this.permissions;
        callback.invoke(permissions);
        return Unit.INSTANCE;
    }
}
