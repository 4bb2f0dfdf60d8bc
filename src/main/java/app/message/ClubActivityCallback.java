/*
 * Single-method callback contract that receives a ClubConversationActivity through
 * onActivityReady.
 */
package app.message;

import com.zhy.qianyan.ui.message.ClubConversationActivity;

public interface ClubActivityCallback {
    void onActivityReady(ClubConversationActivity activity);
}
