/*
 * Reports a failed connection with a toast that joins a fixed prefix, the error code in
 * parentheses, a colon and the message.
 */
package app.message;

import com.zhy.qianyan.ui.message.GroupChatListActivity;

import app.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionFailureHandler implements Function2 {
   public final GroupChatListActivity activity;

   public ConnectionFailureHandler(GroupChatListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object code, Object message) {
      int intValue = (Integer) code;
      String msg = (String) message;
      int i = GroupChatListActivity.DEFAULT_VALUE;
      // A null message throws before any toast is shown.
      Intrinsics.checkNotNullParameter(msg, "msg");
      String str;
      // For example, code 408 with message timeout shows the prefix followed by (408):timeout.
      ToastUtils.showToast(this.activity, str = "\u8fde\u63a5\u5931\u8d25(" + intValue + "):" + msg);
      return Unit.INSTANCE;
   }
}
