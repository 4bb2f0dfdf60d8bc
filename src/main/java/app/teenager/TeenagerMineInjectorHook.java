/*
 * When the context becomes available, the teen "mine" activity is injected through its generated
 * ActivityComponent, at most once per activity because of the activity's injected flag.
 */
package app.teenager;


import app.di.ActivityComponent;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeMineActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeMineActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class TeenagerMineInjectorHook implements OnContextAvailableListener {
  public final Hilt_TeenagerModeMineActivity owner;

  public TeenagerMineInjectorHook(Hilt_TeenagerModeMineActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    Hilt_TeenagerModeMineActivity hiltActivity = this.owner;
    // The flag is set before the inject call, so a repeat callback does nothing.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ((ActivityComponent) hiltActivity.generatedComponent()).injectTeenagerModeMineActivity((TeenagerModeMineActivity) hiltActivity);
    }
  }
}
