/*
 * Context-available hook for the teen password activity. It checks and sets the activity's
 * injected flag, and on the first call only it fetches the generated ActivityComponent and casts
 * the owner to TeenagerModePasswordActivity.
 */
package app.teenager;


import app.di.ActivityComponent;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModePasswordActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModePasswordActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class TeenagerPasswordInjectorHook implements OnContextAvailableListener {
  public final Hilt_TeenagerModePasswordActivity owner;

  public TeenagerPasswordInjectorHook(Hilt_TeenagerModePasswordActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    Hilt_TeenagerModePasswordActivity hiltActivity = this.owner;
    // The flag lives on the activity, so repeated context callbacks pass this point only once.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ActivityComponent injector = (ActivityComponent) hiltActivity.generatedComponent();
      // The cast throws if the owner is not a TeenagerModePasswordActivity.
      TeenagerModePasswordActivity item = (TeenagerModePasswordActivity) hiltActivity;
    }
  }
}
