/*
 * Receives a multiple-permission result as a map of permission to granted flag. It shows a hint
 * toast through the conversation fragment when any value is false.
 */
package app.message;

import java.util.Map;

import com.zhy.qianyan.ui.message.ConversationFragment;

import app.toast.ToastUtils;

public final class PermissionsResultCallback implements androidx.activity.result.ActivityResultCallback {
   public final ConversationFragment activity;

   public PermissionsResultCallback(ConversationFragment activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(final Object obj) {
      // Any denied permission shows a hint.
      if (((Map) obj).values().contains(false)) {
         // When every permission is granted, or the map is empty, no toast is shown.
         ToastUtils.showToast(this.activity, 2131952444);
      }
   }
}
