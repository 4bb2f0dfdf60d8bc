/*
 * Offers three zero-argument callbacks chosen by kind. Kind 0 computes a width from the
 * EditArticlePageActivity's column width and padding, kind 1 reads the im_type extra of a
 * ChatGiftRedPacketDetailActivity, and any other kind asks a MessageListPanel to locate a message.
 */
package app.article.collection;

import android.content.Intent;

import app.chat2.MessageListPanel;
import app.intent.IntentExtras;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class IntentExtraSupplier implements Function0 {
   public final int kind;
   public final Object target;

   public IntentExtraSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final Object readImType() {
      int ignored = ChatGiftRedPacketDetailActivity.CURRENT_DENSITY;
      Intent intent = ((ChatGiftRedPacketDetailActivity)this.target).getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      return IntentExtras.getInt(0, "im_type", intent);
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         int ignored = EditArticlePageActivity.DEFAULT_CODE;
         EditArticlePageActivity activity = (EditArticlePageActivity)this.target;
         // Divides in float by 9, so the fraction is kept and boxed as Float; e.g. a column width
         // of 480 and a padding of 30 give 50.0, and 480 and 35 give 49.44.
         result = (activity.getColumnWidth() - activity.getTextPadding()) / 9.0F;
         break;
      case 1:
         result = this.readImType();
         break;
      default:
         // Same action as ClubSupplier kind 2, returning Unit.
         MessageListPanel.locateMessage((MessageListPanel)this.target);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
