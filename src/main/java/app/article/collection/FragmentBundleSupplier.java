/*
 * Offers three zero-argument callbacks on a Fragment target chosen by kind. They read the user_id
 * int of an ArticleListFragment, the avatar string of a ShareDialog, or the user_id int of a
 * VipPurchaseFragment. Missing values give 0 for the ints and the empty string for the avatar.
 */
package app.article.collection;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.gift.VipPurchaseFragment;
import app.chat.sticker.ShareDialog;

import com.zhy.qianyan.ui.found.article.ArticleListFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentBundleSupplier implements Function0 {
   public final int kind;
   public final Fragment target;

   public FragmentBundleSupplier(Fragment target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * getInt without a default returns 0 for an absent key, so missing arguments and a missing key
    * both give 0.
    */
   private final Object readUserId() {
      BaseBundle arguments = ((ArticleListFragment)this.target).getArguments();
      int userId;
      if (arguments != null) {
         userId = arguments.getInt("user_id");
      } else {
         userId = 0;
      }

      return userId;
   }

   /**
    * A null bundle and a null string both fall through to the empty string.
    */
   private final Object readAvatar() {
      BaseBundle arguments = ((ShareDialog)this.target).getArguments();
      if (arguments != null) {
         String avatar = arguments.getString("avatar");
         if (avatar != null) {
            return avatar;
         }
      }

      return "";
   }

   private final Object readVipUserId() {
      BaseBundle arguments = ((VipPurchaseFragment)this.target).getArguments();
      int userId;
      if (arguments != null) {
         userId = arguments.getInt("user_id");
      } else {
         userId = 0;
      }

      return userId;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         result = this.readUserId();
         break;
      case 1:
         result = this.readAvatar();
         break;
      default:
         // Every kind other than 0 or 1 reads the VipPurchaseFragment's user id.
         result = this.readVipUserId();
      }

      return result;
   }
}
