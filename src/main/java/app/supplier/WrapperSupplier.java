/*
 * A Function0 whose invoke does one of three things, chosen by the kind fixed at construction.
 * Each branch casts target to the type it needs, so a kind paired with the wrong target throws
 * ClassCastException.
 */
package app.supplier;

import android.os.BaseBundle;

import app.club.ClubInviteFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.CacheControl;


public final class WrapperSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public WrapperSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which deferred value this instance produces.
    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Builds a new CacheControl from the response headers on every call.
                return CacheControl.parse(((okhttp3.Response) target).headers());
            // Runs the wrapped function, discards its result and returns Unit.
            case 1:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here.
            default:
                BaseBundle arguments = ((ClubInviteFragment) target).getArguments();
                // A missing arguments bundle gives 0, and a bundle without "type" also gives 0
                // because getInt defaults to 0.
                return Integer.valueOf(arguments != null ? arguments.getInt("type") : 0);
        }
    }
}
