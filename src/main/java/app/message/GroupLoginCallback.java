package app.message;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zhy.qianyan.core.data.model.SimpleGroup;
import com.zhy.qianyan.ui.message.GroupChatListActivity;

import app.text.IdStrings;

/**
 * Opens the captured group's chat. The login info is not used beyond the check on it.
 */
public final class GroupLoginCallback implements Bb.l_2 {
   public final GroupChatListActivity activity;
   public final SimpleGroup group;

   public GroupLoginCallback(GroupChatListActivity activity, SimpleGroup group) {
      this.activity = activity;
      this.group = group;
   }

   @Override
   public final Object m(Object loginInfo) {
      LoginInfo info = (LoginInfo) loginInfo;
      int i = GroupChatListActivity.DEFAULT_VALUE;
      Cb.n_2.f(info, "it");
      SimpleGroup group = this.group;
      // The second id is the group id with the "group_" prefix.
      this.activity.openGroupChat(group.getTid(), IdStrings.withPrefix(group.getId(), "group_"), group.getName());
      return nb.s_2.a;
   }
}
