/*
 * Runs once when the club chat detail activity's context becomes available: the injected flag is
 * set first so repeat callbacks return early, then the generated component is fetched and cast.
 * Beyond the casts and getClass(), which throws on a null component, this callback changes no
 * other state.
 */
package app.message;


import com.zhy.qianyan.ui.message.ClubChatDetailActivity;
import com.zhy.qianyan.ui.message.Hilt_ClubChatDetailActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ClubChatDetailInjector implements OnContextAvailableListener {

  public final Hilt_ClubChatDetailActivity activity;

  public ClubChatDetailInjector(Hilt_ClubChatDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context activity) {
    if (!this.activity.injected) {
      this.activity.injected = true;
      // The cast throws ClassCastException if the generated component is not a
      // ClubChatDetailComponent.
      ClubChatDetailComponent component = (ClubChatDetailComponent) this.activity.generatedComponent();
      ClubChatDetailActivity detailActivity = (ClubChatDetailActivity) this.activity;
      component.getClass();
    }
  }
}
