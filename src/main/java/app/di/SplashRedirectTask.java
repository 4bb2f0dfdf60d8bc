/*
 * Runnable that moves on from the splash screen, either to the gesture unlock route or into a
 * coroutine bound to the splash activity's lifecycle.
 */
package app.di;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import com.didi.drouter.api.DRouter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.zhy.qianyan.SplashActivity;

public final class SplashRedirectTask implements Runnable {

    public final SplashActivity activity;

    public SplashRedirectTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        // getAndSet(true) lets only the first run act; later runs, from this task or any other
        // sharing the flag, do nothing. A key that is empty or only whitespace counts as no lock.
        if (!activity.splashHandled.getAndSet(true)) {
            // With a gesture lock set, the unlock screen comes before the main screen.
            if (AppContext.INSTANCE.getInitialized() && !StringsKt.isBlank(AppContext.INSTANCE.getCurrentKey())) {
                // The incoming uri extra and to_main set to true go along to the unlock route, and
                // the splash screen then closes.
                Uri uri = (Uri) activity.getIntent().getParcelableExtra("uri");
                DRouter.build("qianyan://app/app/gesture_unlock").putExtra("to_main", true).putExtra("uri", uri).start(null, null);
                activity.finish();
            } else {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClubRankFragment(activity, null));
            }
        }
    }
}
