/*
 * Turns a Boolean result for ClubRankFragment into two actions. It schedules
 * ClubRankDismissCoroutine with that flag in the fragment's lifecycle scope, then opens the
 * authentication route through DRouter.
 */
package app.club;

import com.didi.drouter.api.DRouter;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class AuthenticationCallback implements Function1 {
    public final ClubRankFragment fragment;

    public AuthenticationCallback(ClubRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // A null argument fails here when it is unboxed.
        boolean it = ((Boolean) value).booleanValue();

        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new ClubRankDismissCoroutine(it,
                this.fragment, null));
        // This runs at once, not after the coroutine, because launchWhenStarted only schedules its
        // block.
        DRouter.build("qianyan://app/app/authentication").start(null, null);
        return Unit.INSTANCE;
    }
}
