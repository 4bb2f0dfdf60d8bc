/*
 * Offers five zero-argument callbacks chosen by kind on a stored target. They give an
 * ArticleListAdapter for an ArticleListFragment's activity and mode, the existing adapter of a
 * ScrapBelneLiaView, the group_id string of a ShareDialog, whether the current account's user id
 * equals a BagRecordActivity's user id, and the source string of a VipPurchaseFragment. Each
 * branch casts the target to its own type.
 */
package app.article.collection;

import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import app.article.adapter.ArticleListAdapter;
import app.gift.VipPurchaseFragment;
import app.chat.sticker.ShareDialog;
import app.signing.RequestSigner;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.setting.bag.BagRecordActivity;
import com.zhy.qianyan.view.scrap.belnelia.ScrapBelneLiaView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentArgSupplierB implements Function0 {
   public final int kind;
   public final Object target;

   public FragmentArgSupplierB(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * requireActivity throws when the fragment is detached, so this branch must be called while
    * attached; each call builds a new adapter.
    */
   private final Object createArticleAdapter() {
      ArticleListFragment fragment = (ArticleListFragment)this.target;
      FragmentActivity activity = fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
      int mode = fragment.getMode();
      return new ArticleListAdapter(activity, mode);
   }

   /**
    * Returns the view's existing adapter; nothing new is built here.
    */
   private final Object createToolsAdapter() {
      return ((ScrapBelneLiaView)this.target).getAdapter();
   }

   /**
    * An absent bundle and an absent key both give the empty string, never null.
    */
   private final Object readGroupId() {
      BaseBundle arguments = ((ShareDialog)this.target).getArguments();
      if (arguments != null) {
         String groupId = arguments.getString("group_id");
         if (groupId != null) {
            return groupId;
         }
      }

      return "";
   }

   /**
    * Gives false when there is no current account; otherwise it compares the account's user id
    * with the activity's user id.
    */
   private final Object isOwnBag() {
      BagRecordActivity activity = (BagRecordActivity)this.target;
      AccountEntity account = RequestSigner.currentAccount;
      return account != null && account.getUserId() == activity.getUserIdLazy();
   }

   /**
    * Unlike readGroupId, a missing value stays null here.
    */
   private final Object readSource() {
      BaseBundle arguments = ((VipPurchaseFragment)this.target).getArguments();
      return arguments != null ? arguments.getString("source") : null;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         result = this.createArticleAdapter();
         break;
      case 1:
         result = this.createToolsAdapter();
         break;
      case 2:
         result = this.readGroupId();
         break;
      case 3:
         result = this.isOwnBag();
         break;
      default:
         result = this.readSource();
      }

      return result;
   }
}
