/*
 * Context-available hook for the teen settings activity. It checks and sets the activity's
 * injected flag, and on the first call only it fetches the generated ActivityComponent and casts
 * the owner to TeenagerModeSettingsActivity.
 */
package app.teenager;


import app.di.ActivityComponent;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeSettingsActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeSettingsActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class TeenagerSettingsInjectorHook implements OnContextAvailableListener {
  public final Hilt_TeenagerModeSettingsActivity owner;

  public TeenagerSettingsInjectorHook(Hilt_TeenagerModeSettingsActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    Hilt_TeenagerModeSettingsActivity hiltActivity = this.owner;
    // The flag lives on the activity, so repeated context callbacks pass this point only once.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ActivityComponent injector = (ActivityComponent) hiltActivity.generatedComponent();
      // The cast throws if the owner is not a TeenagerModeSettingsActivity.
      TeenagerModeSettingsActivity item = (TeenagerModeSettingsActivity) hiltActivity;
    }
  }
}
