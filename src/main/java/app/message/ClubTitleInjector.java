/*
 * Runs once when the club title activity's context becomes available: the injected flag is set
 * first so later callbacks return early, then the generated component is fetched and cast. Beyond
 * the casts and getClass(), which throws on a null component, this callback changes no other
 * state.
 */
package app.message;


import com.zhy.qianyan.ui.message.ClubTitleActivity;
import com.zhy.qianyan.ui.message.Hilt_ClubTitleActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ClubTitleInjector implements OnContextAvailableListener {

  public final Hilt_ClubTitleActivity activity;

  public ClubTitleInjector(Hilt_ClubTitleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context activity) {
    if (!this.activity.injected) {
      this.activity.injected = true;
      // The cast throws ClassCastException if the generated component is not a
      // MessageMarkerInterface.
      MessageMarkerInterface component = (MessageMarkerInterface) this.activity.generatedComponent();
      ClubTitleActivity titleActivity = (ClubTitleActivity) this.activity;
      component.getClass();
    }
  }
}
