/*
 * Context-available hook for the diary detail activity. It checks and sets the activity's injected
 * flag, and on the first call only it fetches the generated ActivityComponent and casts the owner
 * to TeenagerModeDiaryDetailActivity.
 */
package app.teenager;


import app.di.ActivityComponent;
import com.zhy.qianyan.ui.teenager.Hilt_TeenagerModeDiaryDetailActivity;
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class TeenagerDiaryDetailInjector implements OnContextAvailableListener {
  public final Hilt_TeenagerModeDiaryDetailActivity owner;

  public TeenagerDiaryDetailInjector(Hilt_TeenagerModeDiaryDetailActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    Hilt_TeenagerModeDiaryDetailActivity hiltActivity = this.owner;
    // The flag lives on the activity, so repeated context callbacks pass this point only once.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      ActivityComponent injector = (ActivityComponent) hiltActivity.generatedComponent();
      // The cast throws if the owner is not a TeenagerModeDiaryDetailActivity.
      TeenagerModeDiaryDetailActivity item = (TeenagerModeDiaryDetailActivity) hiltActivity;
    }
  }
}
