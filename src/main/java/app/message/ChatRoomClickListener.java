/*
 * One click listener serves three views, chosen by kind, and target must be the matching object.
 * Kind 0 opens the chat room detail page for a ChatRoomConversationActivity. Kind 1 runs a
 * FavoriteSheet's primary action and closes the sheet. Any other kind switches a
 * ScrapTextToolsView to tab 2.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ChatRoomConversationActivity;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextToolsView;

import app.ui.sheet.FavoriteSheet;
import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

public final class ChatRoomClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ChatRoomClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      int i;
      switch (kind) {
         case 0:
            i = ChatRoomConversationActivity.DEFAULT_VALUE;
            ChatRoomConversationActivity activity = (ChatRoomConversationActivity) target;
            // Dereferences the target, so a null target fails here with a NullPointerException
            // before any request is built.
            activity.getClass();
            // The request carries the session id, the group name and the member count. It also
            // sends the session type provider's value, cast to Number, as the member limit.
            Request request = DRouter.build("qianyan://app/app/chat_room_detail")
               .putExtra("session_id", activity.sessionId())
               .putExtra("group_name", (String) activity.getGroupNameProvider().getValue())
               .putExtra("group_member_count", activity.getMemberCount())
               .putExtra("group_member_limit", ((Number) activity.getSessionTypeProvider().getValue()).intValue());
            // The result comes back through a ChatRoomBackResultListener holding this activity.
            request.start(activity, new ChatRoomBackResultListener(activity));
            break;

         case 1:
            ((FavoriteSheet) target).onPrimaryAction.invoke();
            ((FavoriteSheet) target).dismiss();
            break;

         default:
            ((ScrapTextToolsView) target).selectTab(2);
      }
   }
}
