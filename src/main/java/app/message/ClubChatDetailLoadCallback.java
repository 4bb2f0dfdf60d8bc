/*
 * Switches the club chat detail screen into search mode for a keyword and starts a member search.
 * It stores the keyword on the activity, hides the info, member, setting and action sections, and
 * shows the search result list. It then launches clubMemberSearchCoroutine. The activity's
 * mBinding must already be set; otherwise the first access throws before any view changes or a
 * search starts.
 */
package app.message;

import android.view.View;

import com.zhy.qianyan.ui.message.ClubChatDetailActivity;

import app.club.ClubHomeViewModel;
import app.cache.ClubCache;
import app.club.ClubMemberSearchCoroutineKt;
import team.TeamInfo;
import app.ui.binding.ClubChatDetailBinding;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClubChatDetailLoadCallback implements Function1 {
   public final ClubChatDetailActivity activity;

   public ClubChatDetailLoadCallback(ClubChatDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object keyword) {
      String searchKeyword = (String) keyword;
      int i = ClubChatDetailActivity.DEFAULT_FLAG;
      // A null keyword throws here, before the activity or any view is changed.
      Intrinsics.checkNotNullParameter(searchKeyword, "it");
      // Saved on the activity so it holds the keyword of the latest search.
      this.activity.searchKeyword = searchKeyword;
      ClubChatDetailBinding mBinding = this.activity.mBinding;
      if (mBinding != null) {
         mBinding.infoSection.setVisibility(View.GONE);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }

      ClubChatDetailBinding mBinding1 = this.activity.mBinding;
      if (mBinding1 != null) {
         mBinding1.memberSection.setVisibility(View.GONE);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }

      ClubChatDetailBinding mBinding2 = this.activity.mBinding;
      if (mBinding2 != null) {
         mBinding2.settingSection.setVisibility(View.GONE);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }

      ClubChatDetailBinding mBinding3 = this.activity.mBinding;
      if (mBinding3 != null) {
         // The result list is the only section made visible; the other four are hidden around it.
         mBinding3.searchResultList.setVisibility(View.VISIBLE);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }

      ClubChatDetailBinding mBinding4 = this.activity.mBinding;
      if (mBinding4 != null) {
         mBinding4.actionLayout.setVisibility(View.GONE);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }

      ClubHomeViewModel v = this.activity.getViewModel();
      // The search runs in the club home view model's scope, in the club of the cached team.
      TeamInfo teamInfo = ClubCache.getTeamInfo(this.activity.sessionId);
      // Without a cached team for this session, club id 0 is sent to the search.
      int clubId = teamInfo != null ? teamInfo.clubId : 0;
      // Launching in viewModelScope means the search is cancelled only when the view model is
      // cleared, not when the activity is recreated.
      BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(v), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ClubMemberSearchCoroutineKt.clubMemberSearchCoroutine(v, clubId, searchKeyword, continuation));
      return Unit.INSTANCE;
   }
}
