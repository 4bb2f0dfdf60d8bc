/*
 * Offers four zero-argument callbacks chosen by kind, each casting the stored target to the type
 * its branch needs. Kind 0 gives a reduced line height for the EditArticlePageActivity. Kind 1
 * gives a new ScrapAdapter built from a ScrapSheetListFragment's activity, view model and mode.
 * Kind 2 locates a message on a MessageListPanel. Any other kind gives the club_id extra of a
 * ClubHomeActivity. A target of the wrong type throws ClassCastException.
 */
package app.article.collection;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.chat2.MessageListPanel;
import app.intent.IntentExtras;
import app.scrap2.ScrapSheetListFragment;
import app.scrap2.ScrapSheetListViewModel;
import app.scrap4.ScrapAdapter;
import app.signing.DensityUtils;

import com.zhy.qianyan.ui.club.ClubHomeActivity;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClubSupplier implements Function0 {
   public final int kind;
   public final Object target;

   public ClubSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Subtracts 8 dp, converted to pixels, from the content line height; e.g. if 8 dp converts to
    * 24 px, a line height of 90 gives 66.
    */
   private final Object computeLineHeight() {
      return ((EditArticlePageActivity)this.target).getContentLineHeight() - DensityUtils.floatDpToPx(8.0F);
   }

   /**
    * requireActivity throws when the fragment is not attached, so this branch must run after
    * attachment. Each call builds a fresh adapter.
    */
   private final Object createScrapAdapter() {
      ScrapSheetListFragment fragment = (ScrapSheetListFragment)this.target;
      FragmentActivity activity = fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
      ScrapSheetListViewModel viewModel = fragment.getViewModel();
      int mode = fragment.getMode();
      return new ScrapAdapter(activity, viewModel, mode);
   }

   private final Object locateMessage() {
      MessageListPanel.locateMessage((MessageListPanel)this.target);
      return Unit.INSTANCE;
   }

   /**
    * Reads club_id with 0 passed as the first argument of IntentExtras.getInt, the same call shape
    * used for the other intent ints here.
    */
   private final Object readClubId() {
      Intent intent = ((ClubHomeActivity)this.target).getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      return IntentExtras.getInt(0, "club_id", intent);
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         result = this.computeLineHeight();
         break;
      case 1:
         result = this.createScrapAdapter();
         break;
      case 2:
         result = this.locateMessage();
         break;
      default:
         result = this.readClubId();
      }

      return result;
   }
}
