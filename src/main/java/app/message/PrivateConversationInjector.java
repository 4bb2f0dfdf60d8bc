/*
 * Declares one hook that injects dependencies into a PrivateConversationActivity.
 */
package app.message;

import com.zhy.qianyan.ui.message.PrivateConversationActivity;

public interface PrivateConversationInjector {
  void inject(PrivateConversationActivity activity);
}
