/*
 * When the context becomes available, the teen main activity is injected through its generated
 * ActivityComponent, at most once per activity because of the activity's injected flag.
 */
package app.teenager;


import app.di.ActivityComponent;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeMainActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeMainActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class TeenagerMainInjectorHook implements OnContextAvailableListener {
  public final Hilt_TeenagerModeMainActivity owner;

  public TeenagerMainInjectorHook(Hilt_TeenagerModeMainActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    Hilt_TeenagerModeMainActivity hiltActivity = this.owner;
    // The flag is set before the inject call, so a repeat callback does nothing.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ((ActivityComponent) hiltActivity.generatedComponent()).injectTeenagerModeMainActivity((TeenagerModeMainActivity) hiltActivity);
    }
  }
}
