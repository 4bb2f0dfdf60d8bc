package app.message;

import androidx.activity.ComponentActivity;

import com.zhy.qianyan.ui.message.ClubConversationActivity;
import com.zhy.qianyan.ui.message.Hilt_ClubConversationActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects ClubConversationActivity only once; the injected flag makes repeat calls do nothing.
 */
public final class ClubConversationInjector implements OnContextAvailableListener {

  public final Hilt_ClubConversationActivity activity;

  public ClubConversationInjector(Hilt_ClubConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(ComponentActivity activity) {
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((ClubActivityCallback) this.activity.generatedComponent()).onActivityReady((ClubConversationActivity) this.activity);
    }
  }
}
