/*
 * Offers three zero-argument value callbacks chosen by kind: a size scaled from the
 * EditArticlePageActivity's column width, the red_packet_id extra of a
 * ChatGiftRedPacketDetailActivity, and the current item count of a ScrapSheetListFragment's scrap
 * adapter.
 */
package app.article.collection;

import android.content.Intent;

import app.intent.IntentExtras;
import app.scrap2.ScrapSheetListFragment;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.ui.message.ChatGiftRedPacketDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiValueSupplier2 implements Function0 {
   public final int kind;
   public final Object target;

   public MultiValueSupplier2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      switch(this.kind) {
      case 0: {
         int ignored = EditArticlePageActivity.DEFAULT_CODE;
         EditArticlePageActivity activity = (EditArticlePageActivity)target;
         // Scales 12 by the column width over 462, then truncates. For example, a width of 924
         // gives 24, and 500 gives 12 from 12.99.
         return (int)((float)activity.getColumnWidth() / 462.0F * 12);
      }
      case 1: {
         int ignored = ChatGiftRedPacketDetailActivity.CURRENT_DENSITY;
         Intent intent = ((ChatGiftRedPacketDetailActivity)target).getIntent();
         Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
         return IntentExtras.getInt(0, "red_packet_id", intent);
      }
      default:
         // Counts the items at call time, so the result follows whatever the adapter holds when
         // invoked.
         return ((ScrapSheetListFragment)target).getScrapAdapter().getItemCount();
      }
   }
}
