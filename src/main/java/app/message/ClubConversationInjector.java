/*
 * When the club conversation activity's context becomes available, hands the activity to the
 * generated component's onActivityReady, guarded by the activity's injected flag so it runs only
 * on the first callback.
 */
package app.message;


import com.zhy.qianyan.ui.message.ClubConversationActivity;
import com.zhy.qianyan.ui.message.Hilt_ClubConversationActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ClubConversationInjector implements OnContextAvailableListener {

  public final Hilt_ClubConversationActivity activity;

  public ClubConversationInjector(Hilt_ClubConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context activity) {
    if (!this.activity.injected) {
      // The flag is set before the call, so a call that throws is not retried on a later callback.
      this.activity.injected = true;
      ((ClubActivityCallback) this.activity.generatedComponent()).onActivityReady((ClubConversationActivity) this.activity);
    }
  }
}
