package app.di;

import android.net.Uri;

import app.coroutines.Coroutines;
import Wc.LifecycleScopes;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

import app.text.Strings;

import com.zhy.qianyan.SplashActivity;

public final class SplashRedirectTask implements Runnable {

    public final SplashActivity activity;

    public SplashRedirectTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        // getAndSet lets the redirect happen at most once, even if run is posted more than once.
        if (!activity.splashHandled.getAndSet(true)) {
            GestureLockSettings.INSTANCE.getClass();
            // With a gesture lock set, the unlock screen comes before the main screen.
            if (GestureLockSettings.enabled && !Strings.isBlank(GestureLockSettings.gesturePassword)) {
                Uri uri = (Uri) activity.getIntent().getParcelableExtra("uri");
                ((Request) ((Request) DRouter.build("qianyan://app/app/gesture_unlock").putExtra("to_main", true)).putExtra("uri", uri)).start(null, null);
                activity.finish();
            } else {
                Coroutines.launch(LifecycleScopes.of(activity), null, null, new ClubRankFragment(activity, null), 3);
            }
        }
    }
}
