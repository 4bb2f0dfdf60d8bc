/*
 * Handles choosing a club in the share-to-club-chat list. When the activity has share info, it
 * launches CheckIsClubGuestCoroutine for the chosen club in the club view model's scope. Without
 * share info the tap does nothing, and the item view and position are never used.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.model.MyClubItem;
import com.zhy.qianyan.ui.message.ShareToClubChatActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;

import app.club.CreateClubViewModel;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShareClubSelectHandler implements Function3 {
   public final ShareToClubChatActivity activity;

   public ShareClubSelectHandler(ShareToClubChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object itemView, Object position, Object item) {
      final View view = (View) itemView;
      position = (Integer) position;
      final MyClubItem myClub = (MyClubItem) item;
      int i = ShareToClubChatActivity.DEFAULT_VALUE;
      // Both the view and the club must be non-null, or this throws before any work is done.
      Intrinsics.checkNotNullParameter(view, "<unused var>");
      Intrinsics.checkNotNullParameter(myClub, "myClub");
      ShareToClubChatActivity activity = this.activity;
      // The share info is read from the lazy holder on each tap, and a null value skips the club
      // check.
      ShareSimpleInfo shareInfo = (ShareSimpleInfo) activity.lazyHolder.getValue();
      if (shareInfo != null) {
         CreateClubViewModel v = (CreateClubViewModel) activity.getClubViewModel();
         // The club id is read from the item inside the coroutine. The coroutine lasts as long as
         // the view model rather than the activity.
         BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(v), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> app.club.CheckIsClubGuestCoroutineKt.CheckIsClubGuestCoroutine(v, myClub.getClubId(), continuation));
      }

      return Unit.INSTANCE;
   }
}
