/*
 * Adapts the splash activity's information check to a coroutine body: the activity is fixed at
 * construction, and each invoke runs the check with the continuation it is given.
 */
package app.di;

import com.zhy.qianyan.SplashActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * The splash coroutine that SplashRedirectTask launches: checks the privacy agreement and goes on.
 */
public final class ClubRankFragment implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SplashActivity activity;

    public ClubRankFragment(SplashActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Returns whatever the check returns, which under Kotlin's suspend convention may be the
        // suspension marker.
        return SplashCheckInformationTaskKt.checkInformation(activity, continuation);
    }
}
