/*
 * Called with a LoginInfo; it ignores the info's content and opens the chat of the group given at
 * construction.
 */
package app.message;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zhy.qianyan.core.data.model.SimpleGroup;
import com.zhy.qianyan.ui.message.GroupChatListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GroupLoginCallback implements Function1 {
   public final GroupChatListActivity activity;
   public final SimpleGroup group;

   public GroupLoginCallback(GroupChatListActivity activity, SimpleGroup group) {
      this.activity = activity;
      this.group = group;
   }

   @Override
   public final Object invoke(Object loginInfo) {
      LoginInfo info = (LoginInfo) loginInfo;
      int i = GroupChatListActivity.DEFAULT_VALUE;
      // A null login info throws here, and no chat is opened.
      Intrinsics.checkNotNullParameter(info, "it");
      SimpleGroup group = this.group;
      // Passes the group's tid, the group id prefixed with group_ (id 42 gives group_42), and the
      // group's name.
      this.activity.openGroupChat(group.getTid(), "group_" + group.getId(), group.getName());
      return Unit.INSTANCE;
   }
}
