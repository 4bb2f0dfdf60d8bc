/*
 * Runs once when the club guest conversation activity's context becomes available: the injected
 * flag is set first so later callbacks return early, then the generated component is fetched and
 * cast. Beyond the casts and getClass(), which throws on a null component, this callback changes
 * no other state.
 */
package app.message;


import com.zhy.qianyan.ui.message.ClubGuestConversationActivity;
import com.zhy.qianyan.ui.message.Hilt_ClubGuestConversationActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ClubGuestInjector implements OnContextAvailableListener {

  public final Hilt_ClubGuestConversationActivity activity;

  public ClubGuestInjector(Hilt_ClubGuestConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context activity) {
    if (!this.activity.injected) {
      this.activity.injected = true;
      // The cast throws ClassCastException if the generated component is not a ClubGuestComponent.
      ClubGuestComponent component = (ClubGuestComponent) this.activity.generatedComponent();
      ClubGuestConversationActivity guestActivity = (ClubGuestConversationActivity) this.activity;
      component.getClass();
    }
  }
}
