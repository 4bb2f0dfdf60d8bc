/*
 * Offers five zero-argument callbacks chosen by kind on one stored target. Kind 0 retries an
 * ArticleListFragment's paging. Kind 1 builds a FriendPagerAdapter for a FriendActivity from the
 * account in RequestSigner.currentAccount. Kinds 2 and 3 read the growth and user_id ints from
 * arguments. Any other kind builds a GiftPagerAdapter on a GiveGiftOrVipDialogFragment's child
 * fragment manager. Each branch casts the target, so target and kind must agree.
 */
package app.article.collection;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentManager;

import app.dialog.NovicePackDialog;
import app.gift.GiveGiftOrVipDialogFragment;
import app.signing.RequestSigner;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.message.FriendActivity;
import com.zhy.qianyan.ui.message.FriendPagerAdapter;
import com.zhy.qianyan.ui.setting.bag.BagFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FallbackValueSupplier implements Function0 {
   public final int kind;
   public final Object target;

   public FallbackValueSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final Object retryPaging() {
      ((ArticleListFragment)this.target).getPagingHelper().retry();
      return Unit.INSTANCE;
   }

   /**
    * With no current account, the adapter receives a null user id rather than 0.
    */
   private final Object createFriendPagerAdapter() {
      FriendActivity activity = (FriendActivity)this.target;
      AccountEntity account = RequestSigner.currentAccount;
      Integer userId;
      if (account != null) {
         userId = account.getUserId();
      } else {
         userId = null;
      }

      return new FriendPagerAdapter(activity, userId);
   }

   /**
    * Missing arguments and a missing growth key both give 0.
    */
   private final Object readGrowth() {
      BaseBundle arguments = ((NovicePackDialog)this.target).getArguments();
      int growth;
      if (arguments != null) {
         growth = arguments.getInt("growth", 0);
      } else {
         growth = 0;
      }

      return growth;
   }

   /**
    * Same fallback rule as readGrowth: 0 when the arguments or the user_id key are absent.
    */
   private final Object readUserId() {
      BaseBundle arguments = ((BagFragment)this.target).getArguments();
      int userId;
      if (arguments != null) {
         userId = arguments.getInt("user_id", 0);
      } else {
         userId = 0;
      }

      return userId;
   }

   /**
    * GiftPagerAdapter is an inner class, so it is created through fragment.new and holds that
    * fragment. The child manager scopes its pages to this dialog.
    */
   private final Object createGiftPagerAdapter() {
      GiveGiftOrVipDialogFragment fragment = (GiveGiftOrVipDialogFragment)this.target;
      FragmentManager childFragmentManager = fragment.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
      return fragment.new GiftPagerAdapter(childFragmentManager);
   }

   @Override
   public final Object invoke() {
      // Kind 4 and every higher or negative value reach the gift adapter.
      switch(this.kind) {
      case 0:
         return this.retryPaging();
      case 1:
         return this.createFriendPagerAdapter();
      case 2:
         return this.readGrowth();
      case 3:
         return this.readUserId();
      default:
         return this.createGiftPagerAdapter();
      }
   }
}
