/*
 * Runnable that moves the friend screen's pager to the page index returned by the activity's
 * getNavigatorLazy, with no scroll animation.
 */
package app.message;

import com.zhy.qianyan.ui.message.FriendActivity;

import app.ui.binding.BannerPagerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FriendPagerScroller implements Runnable {
   public final FriendActivity activity;

   public FriendPagerScroller(FriendActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      FriendActivity activity = this.activity;
      BannerPagerBinding mBinding = activity.binding;
      // The binding must be set before this runs; otherwise an uninitialized-property exception is
      // thrown and the pager is not moved.
      if (mBinding != null) {
         int i = ((Number) activity.getNavigatorLazy()).intValue();
         mBinding.pager.setCurrentItem(i, false);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      }
   }
}
