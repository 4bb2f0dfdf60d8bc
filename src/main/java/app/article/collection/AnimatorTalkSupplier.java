/*
 * Bundles three unrelated zero-argument callbacks behind one Function0, chosen by the kind given
 * to the constructor and applied to the stored target, which each branch casts to the type it
 * expects. Kind 0 builds a 200 ms animator for the EditArticlePageActivity's bottom layout. Kind 1
 * asks the TalkDetailActivity's comment view model for the page after its current one. Any other
 * kind reads a user id from a ScrapSheetListFragment's arguments. Target and kind must agree, or
 * the cast throws ClassCastException.
 */
package app.article.collection;

import android.animation.ObjectAnimator;
import android.os.BaseBundle;

import app.ui.binding.ArticleEditBinding;
import app.comment.CommentViewModel;
import app.scrap2.ScrapSheetListFragment;
import app.signing.DensityUtils;

import com.zhy.qianyan.ui.found.article.EditArticlePageActivity;
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorTalkSupplier implements Function0 {
   public final int kind;
   public final Object target;

   public AnimatorTalkSupplier(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Returns an animator without starting it; translationY runs from 0 to 206 dp, moving the
    * layout down out of place. ViewSupplier kind 0 plays the same path in reverse. A binding still
    * unset throws as an uninitialized property named mBinding.
    */
   private final Object createHideAnimator() {
      ArticleEditBinding viewBinding = ((EditArticlePageActivity)this.target).binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         throw null;
      } else {
         float[] values = new float[]{0.0F, (float)DensityUtils.dp2px(206)};
         return ObjectAnimator.ofFloat(viewBinding.bottomLayout, "translationY", values).setDuration(200L);
      }
   }

   /**
    * Requests currentPage + 1, e.g. page 3 when currentPage is 2; nothing here changes
    * currentPage.
    */
   private final Object loadNextCommentPage() {
      CommentViewModel viewModel = ((TalkDetailActivity)this.target).getCommentViewModel();
      viewModel.getCommentList(viewModel.currentPage + 1);
      return Unit.INSTANCE;
   }

   /**
    * Missing arguments and a missing user_id key both give 0, boxed to Integer by the return.
    */
   private final Object readUserId() {
      BaseBundle arguments = ((ScrapSheetListFragment)this.target).getArguments();
      int userId;
      if (arguments != null) {
         userId = arguments.getInt("user_id", 0);
      } else {
         userId = 0;
      }

      return userId;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Every kind other than 0 or 1 falls through to the user id read.
      switch(this.kind) {
      case 0:
         result = this.createHideAnimator();
         break;
      case 1:
         result = this.loadNextCommentPage();
         break;
      default:
         result = this.readUserId();
      }

      return result;
   }
}
