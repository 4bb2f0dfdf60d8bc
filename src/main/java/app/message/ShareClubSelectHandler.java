package app.message;

import android.view.View;

import com.zhy.qianyan.core.data.model.MyClubItem;
import com.zhy.qianyan.ui.message.ShareToClubChatActivity;
import com.zhy.qianyan.utils.share.ShareSimpleInfo;

import app.club.CheckIsClubGuestCoroutine;
import app.club.CreateClubViewModel;

/**
 * A tapped club starts the guest check only when share info exists. With no share info, the tap
 * does nothing.
 */
public final class ShareClubSelectHandler implements Bb.q_2 {
   public final ShareToClubChatActivity activity;

   public ShareClubSelectHandler(ShareToClubChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object l(Object itemView, Object position, Object item) {
      final View view = (View) itemView;
      position = (Integer) position;
      final MyClubItem myClub = (MyClubItem) item;
      int i = ShareToClubChatActivity.DEFAULT_VALUE;
      // The view and position are not used.
      Cb.n_2.f(view, "<unused var>");
      Cb.n_2.f(myClub, "myClub");
      ShareToClubChatActivity activity = this.activity;
      ShareSimpleInfo shareInfo = (ShareSimpleInfo) activity.lazyHolder.getValue();
      if (shareInfo != null) {
         CreateClubViewModel v = (CreateClubViewModel) activity.clubViewModel.getValue();
         Wc.e_2.b(androidx.lifecycle.ViewModelKt.getViewModelScope(v), null, null,
            new CheckIsClubGuestCoroutine(v, myClub.getClubId(), null), 3);
      }

      return nb.s_2.a;
   }
}
