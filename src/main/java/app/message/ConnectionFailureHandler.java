package app.message;

import com.zhy.qianyan.ui.message.GroupChatListActivity;

import app.toast.ToastUtils;

public final class ConnectionFailureHandler implements Bb.p_2 {
   public final GroupChatListActivity activity;

   public ConnectionFailureHandler(GroupChatListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object A(Object code, Object message) {
      int intValue = (Integer) code;
      String msg = (String) message;
      int i = GroupChatListActivity.DEFAULT_VALUE;
      Cb.n_2.f(msg, "msg");
      String str;
      // The toast shows the code and message after a fixed prefix. For example, code 408 and
      // "timeout" end in "(408):timeout".
      ToastUtils.showToast(this.activity, str = "\u8fde\u63a5\u5931\u8d25(" + intValue + "):" + msg);
      return nb.s_2.a;
   }
}
