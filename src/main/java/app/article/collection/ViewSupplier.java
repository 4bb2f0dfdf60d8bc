/*
 * Offers four zero-argument callbacks chosen by kind. Kind 0 builds the animator that raises the
 * EditArticlePageActivity's bottom layout, kind 1 reads a ScrapSheetListFragment's mode argument,
 * kind 2 builds a FontAdapter from a ScrapTextFontsView's Gson, and any other kind reads a
 * ClubHomeActivity's club_type extra.
 */
package app.article.collection;

import dagger.hilt.internal.GeneratedComponentManager;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.BaseBundle;

import app.ui.binding.ArticleEditBinding;
import app.intent.IntentExtras;
import app.scrap.text.FontAdapter;
import app.scrap2.ScrapSheetListFragment;
import app.signing.DensityUtils;

import com.zhy.qianyan.ui.club.ClubHomeActivity;
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextFontsView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSupplier implements Function0 {
   public final int kind;
   /**
    * Typed as Hilt's GeneratedComponentManager, so every target passed in must implement it; each
    * branch then casts it to its concrete type.
    */
   public final GeneratedComponentManager target;

   public ViewSupplier(GeneratedComponentManager target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   private final Object createShowAnimator() {
      ArticleEditBinding viewBinding = ((EditArticlePageActivity)this.target).binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      } else {
         // Slides bottomLayout from 206 dp below its place up to 0 over 200 ms.
         // AnimatorTalkSupplier kind 0 is the exact reverse, so change both together.
         float[] values = new float[]{(float)DensityUtils.dp2px(206), 0.0F};
         return ObjectAnimator.ofFloat(viewBinding.bottomLayout, "translationY", values).setDuration(200L);
      }
   }

   /**
    * Missing arguments and a missing mode key both give 0.
    */
   private final Object readMode() {
      BaseBundle arguments = ((ScrapSheetListFragment)this.target).getArguments();
      int mode;
      if (arguments != null) {
         mode = arguments.getInt("mode", 0);
      } else {
         mode = 0;
      }

      return mode;
   }

   /**
    * Each call creates a new FontAdapter that shares the view's Gson.
    */
   private final Object createFontAdapter() {
      int ignored = ScrapTextFontsView.DEFAULT_INDEX;
      ScrapTextFontsView view = (ScrapTextFontsView)this.target;
      return new FontAdapter(view.getMGson());
   }

   /**
    * Reads club_type with 0 as the first argument of IntentExtras.getInt, the same call shape as
    * ClubSupplier's club_id.
    */
   private final Object readClubType() {
      int ignored = ClubHomeActivity.DEFAULT_VALUE;
      ClubHomeActivity activity = (ClubHomeActivity)this.target;
      Intent intent = activity.getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
      return IntentExtras.getInt(0, "club_type", intent);
   }

   @Override
   public final Object invoke() {
      Object result;
      // Kind 3 and every other unlisted value read the club type.
      switch(this.kind) {
      case 0:
         result = this.createShowAnimator();
         break;
      case 1:
         result = this.readMode();
         break;
      case 2:
         result = this.createFontAdapter();
         break;
      default:
         result = this.readClubType();
      }

      return result;
   }
}
