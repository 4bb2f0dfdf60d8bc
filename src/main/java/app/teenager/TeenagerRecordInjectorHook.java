/*
 * Context-available hook for the teen record activity. It checks and sets the activity's injected
 * flag, and on the first call only it fetches the generated ActivityComponent and casts the owner
 * to TeenagerModeRecordActivity.
 */
package app.teenager;


import app.di.ActivityComponent;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeRecordActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeRecordActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class TeenagerRecordInjectorHook implements OnContextAvailableListener {
  public final Hilt_TeenagerModeRecordActivity owner;

  public TeenagerRecordInjectorHook(Hilt_TeenagerModeRecordActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    Hilt_TeenagerModeRecordActivity hiltActivity = this.owner;
    // The flag lives on the activity, so repeated context callbacks pass this point only once.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ActivityComponent injector = (ActivityComponent) hiltActivity.generatedComponent();
      // The cast throws if the owner is not a TeenagerModeRecordActivity.
      TeenagerModeRecordActivity item = (TeenagerModeRecordActivity) hiltActivity;
    }
  }
}
