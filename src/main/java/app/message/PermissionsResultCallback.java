package app.message;

import java.util.Map;

import com.zhy.qianyan.ui.message.ConversationFragment;

import app.toast.ToastUtils;

public final class PermissionsResultCallback implements c.a_2 {
   public final ConversationFragment activity;

   public PermissionsResultCallback(ConversationFragment activity) {
      this.activity = activity;
   }

   @Override
   public final void a(final Object obj) {
      // Any denied permission shows a hint.
      if (((Map) obj).values().contains(false)) {
         ToastUtils.showToast(this.activity, 2131952444);
      }
   }
}
