/*
 * Offers four zero-argument callbacks on a Fragment target, chosen by kind. They read order_type
 * from an ArticleListFragment, retry a FriendListFragment's adapter, read the is_to_conversation
 * flag of a ShareDialog, or read the give_gift_type of a VipPurchaseFragment. The constructor
 * takes the fragment before the kind, the reverse of most sibling suppliers.
 */
package app.article.collection;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.gift.GiftType;
import app.gift.VipPurchaseFragment;
import app.chat.sticker.ShareDialog;

import com.zhy.qianyan.ui.found.article.ArticleListFragment;
import com.zhy.qianyan.ui.message.FriendListFragment;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentArgSupplier implements Function0 {
   public final int kind;
   public final Fragment target;

   public FragmentArgSupplier(Fragment target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   private final Object readOrderType() {
      BaseBundle arguments = ((ArticleListFragment)this.target).getArguments();
      int orderType;
      // getInt without a default returns 0 for an absent key, which matches the 0 used when there
      // are no arguments.
      if (arguments != null) {
         orderType = arguments.getInt("order_type");
      } else {
         orderType = 0;
      }

      return orderType;
   }

   private final Object retryFriends() {
      ((FriendListFragment)this.target).getAdapter().retry();
      return Unit.INSTANCE;
   }

   private final Object readToConversation() {
      Bundle arguments = ((ShareDialog)this.target).getArguments();
      boolean toConversation;
      // The two fallbacks differ: no arguments gives true, but arguments without the key give
      // false, since getBoolean defaults to false.
      if (arguments != null) {
         toConversation = arguments.getBoolean("is_to_conversation");
      } else {
         toConversation = true;
      }

      return toConversation;
   }

   private final Object readGiftType() {
      Bundle arguments = ((VipPurchaseFragment)this.target).getArguments();
      Serializable serializable;
      if (arguments != null) {
         serializable = arguments.getSerializable("give_gift_type");
      } else {
         serializable = null;
      }

      // An absent value, or any Serializable under this key that is not a GiftType, gives null.
      if (serializable instanceof GiftType) {
         return (GiftType)serializable;
      } else {
         return null;
      }
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         result = this.readOrderType();
         break;
      case 1:
         result = this.retryFriends();
         break;
      case 2:
         result = this.readToConversation();
         break;
      default:
         result = this.readGiftType();
      }

      return result;
   }
}
